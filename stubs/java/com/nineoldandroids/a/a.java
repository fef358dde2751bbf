package com.nineoldandroids.a;

/**
 * 替身：NineOldAndroids 的 Animator（混淆名 com.nineoldandroids.a.a），
 * 交给 android.animation.Animator 去做；s（ObjectAnimator）和 d（AnimatorSet）的父类。
 */
public abstract class a {
	final android.animation.Animator animator;

	a(android.animation.Animator animator) {
		this.animator = animator;
	}
}

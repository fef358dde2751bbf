package com.nineoldandroids.a;

/**
 * 替身：NineOldAndroids 的 Animator.AnimatorListener（混淆名 com.nineoldandroids.a.b）。
 * a(animator) 在动画开始时调用，b(animator) 在动画结束时调用。
 */
public interface b {

	// 动画开始
	void a(a animator);

	// 动画结束
	void b(a animator);
}

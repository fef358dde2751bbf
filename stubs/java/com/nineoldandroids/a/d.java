package com.nineoldandroids.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * 替身：NineOldAndroids 的 AnimatorSet（混淆名 com.nineoldandroids.a.d），交给 android.animation.AnimatorSet。
 */
public final class d extends a {

	public d() {
		super(new AnimatorSet());
	}

	// 即 playTogether
	public void a(a... items) {
		Animator[] animators = new Animator[items.length];
		for (int i = 0; i < items.length; i++) {
			animators[i] = items[i].animator;
		}
		((AnimatorSet) animator).playTogether(animators);
	}

	// 即 addListener
	public void a(b listener) {
		animator.addListener(new ListenerAdapter(this, listener));
	}

	// 即 start
	public void a() {
		animator.start();
	}
}

package com.nineoldandroids.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 替身 com.nineoldandroids.a.d 的一部分：把 android.animation 的开始、结束事件转给监听器 b。
 */
final class ListenerAdapter extends AnimatorListenerAdapter {
	private final a owner;
	private final b listener;

	ListenerAdapter(a owner, b listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		listener.a(owner);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		listener.b(owner);
	}
}

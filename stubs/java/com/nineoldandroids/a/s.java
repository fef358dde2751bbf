package com.nineoldandroids.a;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.Interpolator;

/**
 * 替身：NineOldAndroids 的 ObjectAnimator（混淆名 com.nineoldandroids.a.s），交给 android.animation.ObjectAnimator。
 */
public final class s extends a {

	private s(ObjectAnimator animator) {
		super(animator);
	}

	// 即 ObjectAnimator.ofPropertyValuesHolder(target, values)
	public static s a(Object target, ai... values) {
		PropertyValuesHolder[] holders = new PropertyValuesHolder[values.length];
		for (int i = 0; i < values.length; i++) {
			holders[i] = values[i].holder.clone();
		}
		return new s(ObjectAnimator.ofPropertyValuesHolder(target, holders));
	}

	// 即 ObjectAnimator.ofFloat(target, property, values)
	public static s a(Object target, String property, float... values) {
		return new s(ObjectAnimator.ofFloat(target, property, values));
	}

	// 即 setDuration
	public s a(long duration) {
		animator.setDuration(duration);
		return this;
	}

	// 即 setInterpolator
	public void a(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}
}

package com.nineoldandroids.a;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;

/**
 * 替身：NineOldAndroids 的 PropertyValuesHolder（混淆名 com.nineoldandroids.a.ai），
 * 交给 android.animation.PropertyValuesHolder。每次用于动画时取一个副本，所以可以反复使用。
 */
public final class ai {
	final PropertyValuesHolder holder;

	private ai(PropertyValuesHolder holder) {
		this.holder = holder;
	}

	// 即 PropertyValuesHolder.ofKeyframe(property, keyframes)
	public static ai a(String property, o... keyframes) {
		Keyframe[] values = new Keyframe[keyframes.length];
		for (int i = 0; i < keyframes.length; i++) {
			values[i] = keyframes[i].keyframe;
		}
		return new ai(PropertyValuesHolder.ofKeyframe(property, values));
	}
}

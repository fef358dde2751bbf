package com.nineoldandroids.a;

import android.animation.Keyframe;

/**
 * 替身：NineOldAndroids 的 Keyframe（混淆名 com.nineoldandroids.a.o），交给 android.animation.Keyframe。
 */
public final class o {
	final Keyframe keyframe;

	private o(Keyframe keyframe) {
		this.keyframe = keyframe;
	}

	// 即 Keyframe.ofFloat(fraction, value)
	public static o a(float fraction, float value) {
		return new o(Keyframe.ofFloat(fraction, value));
	}
}

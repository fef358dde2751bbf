package com.lidroid.xutils.bitmap.a;

import android.graphics.drawable.ColorDrawable;

/**
 * 替身：xUtils 2 的加载中占位图（混淆名 bitmap.a.a，即 AsyncDrawable）。
 * 图片加载期间（以及加载失败后）ImageView 上放的就是它，调用方用 instanceof 判断图片还没到。
 */
public class a extends ColorDrawable {

	public a() {
		super(0x00000000);
	}
}

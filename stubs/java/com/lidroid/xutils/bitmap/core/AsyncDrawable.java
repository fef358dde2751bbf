package com.lidroid.xutils.bitmap.core;

import android.graphics.drawable.ColorDrawable;

/**
 * 替身：xUtils 2 的加载中占位图 com.lidroid.xutils.bitmap.core.AsyncDrawable。
 * 图片加载期间（以及加载失败后）ImageView 上放的就是它，调用方用 instanceof 判断图片还没到。
 */
public class AsyncDrawable extends ColorDrawable {

	public AsyncDrawable() {
		// This placeholder is fully transparent, whereas the xUtils AsyncDrawable wraps the
		// configured loading drawable.
		super(0x00000000);
	}
}

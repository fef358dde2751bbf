package com.lidroid.xutils;

import android.content.Context;

/**
 * 替身：xUtils 2 的图片工具类的混淆名 a（即 BitmapUtils）。
 * 与 com.lidroid.xutils.BitmapUtils 是同一个类型，代码全在 BitmapUtils 里；
 * a(view, url, callback) 即 BitmapUtils 的带回调显示。
 */
public class a extends BitmapUtils {

	public a(Context context, byte unused) {
		super(context);
	}
}

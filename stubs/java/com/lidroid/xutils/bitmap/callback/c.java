package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.c_2;

/**
 * 替身：xUtils 2 的默认图片加载回调（混淆名 bitmap.callback.c，即 DefaultBitmapLoadCallBack）。
 * a(view, url, bitmap, config, from)：加载完成，把图片放到 View 上（ImageView 上是 BitmapDrawable）。
 * a(view, drawable)：放加载中的占位图。
 */
public class c {

	public c() {
	}

	// 加载完成
	public void a(View view, String url, Bitmap bitmap, c_2 config, BitmapLoadFrom from) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	// 放置占位图
	public void a(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}

package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * 替身：xUtils 2 的默认图片加载回调 com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack。
 * onLoadCompleted(view, url, bitmap, config, from)：加载完成，把图片放到 View 上（ImageView 上是 BitmapDrawable）。
 * setDrawable(view, drawable)：放加载中的占位图。
 */
public class DefaultBitmapLoadCallBack {

	public DefaultBitmapLoadCallBack() {
	}

	// 加载完成
	public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// config and from are ignored, so no display animation runs; xUtils applies the config's
		// animation after setting the bitmap.
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	// 放置占位图
	public void setDrawable(View view, Drawable drawable) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}

package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 替身 com.lidroid.xutils.BitmapUtils 的一部分：在主线程上把下载到的图片交给回调。
 * View 后来又请求了别的图片时，这次的结果作废；失败时占位图留在原处。
 */
final class BitmapDisplayRunnable implements Runnable {
	private final View view;
	private final String url;
	private final Bitmap bitmap;
	private final DefaultBitmapLoadCallBack callback;
	private final Object token;

	BitmapDisplayRunnable(View view, String url, Bitmap bitmap, DefaultBitmapLoadCallBack callback, Object token) {
		this.view = view;
		this.url = url;
		this.bitmap = bitmap;
		this.callback = callback;
		this.token = token;
	}

	@Override
	public void run() {
		if (bitmap != null) {
			BitmapUtils.MEMORY_CACHE.put(url, bitmap);
		}
		if (BitmapUtils.PENDING.get(view) != token) {
			return;
		}
		BitmapUtils.PENDING.remove(view);
		// Failures never reach the callback here, while xUtils BitmapUtils calls onLoadFailed for
		// them.
		if (bitmap != null) {
			callback.onLoadCompleted(view, url, bitmap, BitmapUtils.DEFAULT_CONFIG, BitmapLoadFrom.URI);
		}
	}
}

/*
 * Applies a loaded avatar on the UI thread, because ZhangHaoAvatarCallback hands it to
 * runOnUiThread. run() draws the bitmap into avatarImage, requests a redraw, then caches the
 * bitmap under its URL.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;

final class AvatarSetRunnable implements Runnable {

	private final Bitmap bitmap;
	private final String url;
	final ZhangHaoAvatarCallback callback;

	AvatarSetRunnable(ZhangHaoAvatarCallback callback, Bitmap bitmap,
			String url) {
		this.callback = callback;
		this.bitmap = bitmap;
		this.url = url;
	}

	@Override
	public void run() {
		callback.activity.avatarImage.setMap(bitmap);
		callback.activity.avatarImage.postInvalidate();

		// The cache key is the same url the callback was built with.
		callback.activity.appContext.cacheBitmap(url, bitmap);
	}
}

package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;

final class AvatarSetRunnable implements Runnable {

	private final Bitmap bitmap;
	private final String finalUrl;
	final ZhangHaoAvatarCallback callback;

	AvatarSetRunnable(ZhangHaoAvatarCallback callback, Bitmap bitmap,
			String finalUrl) {
		this.callback = callback;
		this.bitmap = bitmap;
		this.finalUrl = finalUrl;
	}

	@Override
	public void run() {
		callback.activity.avatarImage.setMap(bitmap);
		callback.activity.avatarImage.postInvalidate();

		callback.activity.appContext.cacheBitmap(finalUrl, bitmap);
	}
}

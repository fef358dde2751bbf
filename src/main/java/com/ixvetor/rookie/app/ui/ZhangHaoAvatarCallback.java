package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;

import com.ixvetor.rookie.app.remote.BitmapCallback;

final class ZhangHaoAvatarCallback implements BitmapCallback {

	private final String finalUrl;
	final ZhangHaoGuanliActivity activity;

	ZhangHaoAvatarCallback(ZhangHaoGuanliActivity activity, String finalUrl) {
		this.activity = activity;
		this.finalUrl = finalUrl;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		activity.runOnUiThread(new AvatarSetRunnable(this, bitmap, finalUrl));
	}
}

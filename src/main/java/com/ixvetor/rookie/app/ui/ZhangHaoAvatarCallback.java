/*
 * Receives a loaded avatar bitmap and hands it, with the URL this callback was built for, to
 * AvatarSetRunnable on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;

import com.ixvetor.rookie.app.remote.BitmapCallback;

final class ZhangHaoAvatarCallback implements BitmapCallback {

	private final String imageUrl;
	final ZhangHaoGuanliActivity activity;

	ZhangHaoAvatarCallback(ZhangHaoGuanliActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		activity.runOnUiThread(new AvatarSetRunnable(this, bitmap, imageUrl));
	}
}

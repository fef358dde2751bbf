/*
 * Upload-done notice for the account screen. When a bitmap is present it posts
 * ZhangHaoAvatarShowRunnable to the UI thread; otherwise nothing happens.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.HeaderImageListener;

final class ZhangHaoAvatarUploadCallback implements HeaderImageListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoAvatarUploadCallback(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		if (activity.avatarBitmap != null)
			activity.runOnUiThread(new ZhangHaoAvatarShowRunnable(this));
	}
}

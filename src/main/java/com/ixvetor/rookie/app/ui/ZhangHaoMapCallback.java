package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.HeaderImageListener;

final class ZhangHaoMapCallback implements HeaderImageListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoMapCallback(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		if (activity.avatarBitmap != null)
			activity.runOnUiThread(new ZhangHaoMapRunnable(this));
	}
}

/*
 * Confirms a successful feedback submission with a toast and closes YijianFankuiActivity.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class YijianFankuiSuccessRunnable implements Runnable {

	final YijianFankuiCallback callback;

	YijianFankuiSuccessRunnable(YijianFankuiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "提交成功", 1000);
		callback.activity.finish();
	}
}

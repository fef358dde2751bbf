/*
 * Shows a fixed toast when the feedback request produced no response at all.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class YijianFankuiFailRunnable implements Runnable {

	final YijianFankuiCallback callback;

	YijianFankuiFailRunnable(YijianFankuiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "提交失败，请检查网络连接", 1000);
	}
}

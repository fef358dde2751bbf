/*
 * Shows a fixed network-failure toast for the username change when no response arrived.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class XiugaiYonghumingFailRunnable implements Runnable {

	final XiugaiYonghumingCallback callback;

	XiugaiYonghumingFailRunnable(XiugaiYonghumingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "修改失败，请确认网络连接", 1000);
	}
}

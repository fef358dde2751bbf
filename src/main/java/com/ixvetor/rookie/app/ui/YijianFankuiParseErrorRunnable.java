/*
 * Shows a fixed toast when the feedback response could not be parsed or lacked a required key.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class YijianFankuiParseErrorRunnable implements Runnable {

	final YijianFankuiCallback callback;

	YijianFankuiParseErrorRunnable(YijianFankuiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, "意见反馈，服务器数据解析错误", 1000);
	}
}

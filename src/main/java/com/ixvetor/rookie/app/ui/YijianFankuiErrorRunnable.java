/*
 * Shows the server's info text from a non-200 feedback response, fixed at construction.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class YijianFankuiErrorRunnable implements Runnable {

	private final String info;
	final YijianFankuiCallback callback;

	YijianFankuiErrorRunnable(YijianFankuiCallback callback, String info) {
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, info, 1000);
	}
}

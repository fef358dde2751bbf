/*
 * Shows the text XiugaiYonghumingCallback passed in, either the server's info field or its own
 * parse-failure message.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class XiugaiYonghumingErrorRunnable implements Runnable {

	private final String info;
	final XiugaiYonghumingCallback callback;

	XiugaiYonghumingErrorRunnable(XiugaiYonghumingCallback callback,
			String info) {
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.activity, info, 1000);
	}
}

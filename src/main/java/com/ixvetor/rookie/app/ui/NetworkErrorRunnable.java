/*
 * Shows a fixed network-error toast on the owner activity of an AboutUsPageThread, with duration
 * argument 1000; as a Runnable it can be posted to the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class NetworkErrorRunnable implements Runnable {

	final AboutUsPageThread callback;

	NetworkErrorRunnable(AboutUsPageThread callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.owner.activity, "网络问题或正在维护中,请稍后重试", 1000);
	}
}

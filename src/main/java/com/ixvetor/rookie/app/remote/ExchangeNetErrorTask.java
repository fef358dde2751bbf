/*
 * Runs on the UI thread after a network failure. It closes the loading dialog and toasts the
 * net_connect_err string resource.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ExchangeNetErrorTask implements Runnable {
	final ExchangeListHandler handler;

	ExchangeNetErrorTask(ExchangeListHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(handler.loader.context, handler.loader.context
				.getResources().getString(R.string.net_connect_err), 1000);
	}

}

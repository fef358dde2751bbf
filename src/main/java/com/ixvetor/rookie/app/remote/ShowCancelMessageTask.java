/*
 * Shows the given message as a 1000 ms toast in the context of the canceller behind the
 * OrderCancelCallback.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowCancelMessageTask implements Runnable {
	final OrderCancelCallback callback;
	private final String message;

	ShowCancelMessageTask(OrderCancelCallback callback, String info) {
		this.callback = callback;
		message = info;
	}

	@Override
	public final void run() {
		MessageUtil.showToast(callback.canceller.context, message, 1000);
	}
}

package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowMessageTask2 implements Runnable {
	final OrderCancelCallback callback;
	private final String message;

	ShowMessageTask2(OrderCancelCallback canceltask2, String info) {
		callback = canceltask2;
		message = info;
	}

	@Override
	public final void run() {
		MessageUtil.showToast(callback.canceller.context, message, 1000);
	}
}

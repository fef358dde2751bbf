/*
 * Shows a one-second toast saying the cancel-order response could not be parsed, using the
 * canceller's context; it is posted as a Runnable.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class CancelParseErrorTask implements Runnable {

	final OrderCancelCallback cancelRequest;

	CancelParseErrorTask(OrderCancelCallback cancelRequest) {
		this.cancelRequest = cancelRequest;
	}

	@Override
	public final void run() {
		MessageUtil.showToast(cancelRequest.canceller.context,
				"取消订单，服务器数据解析错误", 1000);
	}
}

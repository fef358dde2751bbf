/*
 * Shows the network-connect error string as a 1000 ms toast, in the context of the canceller that
 * owns the given OrderCancelCallback.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class CancelNetErrorToast implements Runnable {

	final OrderCancelCallback cancelRequest;

	CancelNetErrorToast(OrderCancelCallback cancelRequest) {
		this.cancelRequest = cancelRequest;
	}

	@Override
	public final void run() {
		MessageUtil.showToast(cancelRequest.canceller.context,
				cancelRequest.canceller.context.getResources().getString(
						R.string.net_connect_err), 1000);
	}
}

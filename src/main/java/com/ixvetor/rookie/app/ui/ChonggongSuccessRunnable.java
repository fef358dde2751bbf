/*
 * Posted by ChonggongPayCallback.onBalancePaid. On the UI thread it refreshes the payment screen's
 * status.
 */
package com.ixvetor.rookie.app.ui;

final class ChonggongSuccessRunnable implements Runnable {

	final ChonggongPayCallback callback;

	ChonggongSuccessRunnable(ChonggongPayCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		
		this.callback.activity.refreshPaymentStatus();
	}
}

package com.ixvetor.rookie.app.ui;

/**
 * Posted by ChonggongPayCallback.onPayFinished. On the UI thread it asks the payment screen to
 * refresh its payment status.
 */
final class ChonggongFailRunnable implements Runnable {

	final ChonggongPayCallback callback;

	ChonggongFailRunnable(ChonggongPayCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		
		this.callback.activity.refreshPaymentStatus();
	}
}

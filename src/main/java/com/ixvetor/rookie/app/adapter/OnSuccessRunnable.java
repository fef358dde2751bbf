/*
 * Posted to the UI thread by RefreshCallback after a balance payment, and reloads the order detail
 * with the flag true.
 */
package com.ixvetor.rookie.app.adapter;

final class OnSuccessRunnable implements Runnable {
	final RefreshCallback host;

	OnSuccessRunnable(RefreshCallback callback) {
		this.host = callback;
	}

	@Override
	public final void run() {
		this.host.host.activity.loadOrderDetail(true);
	}
}

/*
 * Posted to the UI thread by RefreshCallback when a pay flow finishes, and reloads the order
 * detail with the flag true.
 */
package com.ixvetor.rookie.app.adapter;

final class OnFailureRunnable implements Runnable {
	final RefreshCallback host;

	OnFailureRunnable(RefreshCallback callback) {
		this.host = callback;
	}

	@Override
	public final void run() {
		this.host.host.activity.loadOrderDetail(true);
	}
}

/*
 * Pay listener for the order detail screen. After a balance payment or a finished pay flow, it
 * moves to the UI thread and reloads the order detail.
 */
package com.ixvetor.rookie.app.adapter;

import com.ixvetor.rookie.app.remote.PayListener;

final class RefreshCallback implements PayListener {
	final OrderDetailAdapter host;

	RefreshCallback(OrderDetailAdapter adapter) {
		this.host = adapter;
	}

	@Override
	public final void onBalancePaid() {
		this.host.activity.runOnUiThread(new OnSuccessRunnable(this));
	}

	@Override
	public final void onPayFinished() {
		this.host.activity.runOnUiThread(new OnFailureRunnable(this));
	}
}

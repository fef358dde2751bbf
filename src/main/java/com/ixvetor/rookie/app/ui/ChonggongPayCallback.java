/*
 * Passes payment outcomes to the payment screen on the UI thread. The balance-paid and
 * pay-finished events both end in refreshPaymentStatus, through ChonggongSuccessRunnable and
 * ChonggongFailRunnable respectively.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.PayListener;

final class ChonggongPayCallback implements PayListener {

	final ZhifuChonggongTiShiActivity activity;

	ChonggongPayCallback(ZhifuChonggongTiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBalancePaid() {
		this.activity.runOnUiThread(new ChonggongSuccessRunnable(this));
	}

	@Override
	public final void onPayFinished() {
		this.activity.runOnUiThread(new ChonggongFailRunnable(this));
	}
}

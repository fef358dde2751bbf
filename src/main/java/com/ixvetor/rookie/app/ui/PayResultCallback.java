/*
 * Receives the recharge payment status and passes it to PayResultRunnable on the UI thread, where
 * toasts and finish can run.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.pay.PayCallback;

final class PayResultCallback implements PayCallback {

	final ZhanghuChongzhiActivity activity;

	PayResultCallback(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayResult(String status) {
		this.activity
				.runOnUiThread(new PayResultRunnable(this, status));
	}
}

/*
 * Closes the recharge screen. It reports result code 333 to the caller only after a successful
 * recharge; otherwise the result is left unset.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class CloseClickListener implements
		View.OnClickListener {

	final ZhanghuChongzhiActivity activity;

	CloseClickListener(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.rechargeSucceeded) {
			this.activity.setResult(333);
		}
		this.activity.finish();
	}
}

/*
 * Asks the user to confirm before any cancel request is sent.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class CancelOrderClickListener implements
		View.OnClickListener {

	final ZhifuChonggongTiShiActivity activity;

	CancelOrderClickListener(
			ZhifuChonggongTiShiActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		MessageUtil.showConfirmDialog(this.activity,
				"确定取消订单？");

		// The listener is attached after the dialog is shown. CancelConfirmListener sends the
		// cancellation only when the user confirms.
		MessageUtil.setConfirmListener(new CancelConfirmListener(
				this));
	}
}

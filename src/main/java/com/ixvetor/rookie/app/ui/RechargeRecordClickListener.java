/*
 * Opens the recharge history screen when the record control on the recharge screen is tapped.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class RechargeRecordClickListener implements
		View.OnClickListener {

	final ZhanghuChongzhiActivity activity;

	RechargeRecordClickListener(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityUtil.startActivity(this.activity,
				RechargeRecordActivity.class);
	}
}

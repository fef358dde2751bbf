/*
 * Submits the order payment again through the payment screen when the refresh control is tapped.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class ChonggongRefreshListener implements
		View.OnClickListener {

	final ZhifuChonggongTiShiActivity activity;

	ChonggongRefreshListener(ZhifuChonggongTiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		ZhifuChonggongTiShiActivity.submitOrderPay(this.activity);
	}
}

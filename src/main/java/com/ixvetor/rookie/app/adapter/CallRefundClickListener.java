/*
 * Asks the user to confirm a phone call for returning goods. It shows MessageUtil's confirm dialog
 * and registers a DialClickListener that places the call on confirmation.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class CallRefundClickListener implements View.OnClickListener {

	final OrderDetailAdapter adapter;

	CallRefundClickListener(OrderDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.showConfirmDialog(adapter.context, "拨打电话退货?");
		MessageUtil.setConfirmListener(new DialClickListener(this));
	}
}

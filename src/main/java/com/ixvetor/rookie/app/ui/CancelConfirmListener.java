/*
 * Carries out the cancellation once the user confirms. It closes the dialog, then asks
 * OrderCanceller to cancel the current order, and ChonggongCancelCallback receives the reply.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.OrderCanceller;
import com.ixvetor.rookie.app.util.MessageUtil;

final class CancelConfirmListener implements
		View.OnClickListener {

	final CancelOrderClickListener clickListener;

	CancelConfirmListener(CancelOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void onClick(View v) {

		MessageUtil.dismissConfirmDialog();

		OrderCanceller request = new OrderCanceller(
				this.clickListener.activity);
		request.setListener(new ChonggongCancelCallback(
				this.clickListener));
		// The order name comes from the payment screen's orderInfo, reached through the click
		// listener that built this handler.
		request.cancelOrder(this.clickListener.activity.orderInfo.getOrderName());
	}
}

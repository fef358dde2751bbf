/*
 * Confirm handler for the delete dialog. It closes the dialog, creates a DeleteOrderRequest for
 * the activity, attaches a DetailDeleteCallback that wraps this listener, and sends the order
 * name.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.DeleteOrderRequest;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * After confirmation, closes the dialog and requests deletion of the page's order.
 */
final class DetailDeleteConfirmListener implements
		View.OnClickListener {

	final DindanXiangqingActivity activity;

	DetailDeleteConfirmListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		DeleteOrderRequest request = new DeleteOrderRequest(this.activity);
		// The callback is attached before deleteOrder is called, so a reply never arrives without
		// a listener to receive it.
		request.setListener(new DetailDeleteCallback(this));
		// The order name is read when the button is clicked.
		request.deleteOrder(this.activity.orderName);
	}
}

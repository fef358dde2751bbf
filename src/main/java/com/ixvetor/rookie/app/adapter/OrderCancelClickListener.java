/*
 * Runs when order cancellation is confirmed. It closes the confirm dialog and sends a
 * DeleteOrderRequest keyed by the order name. OrderCancelConfirmListener handles success by
 * removing the order locally and refreshing the list.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.remote.DeleteOrderRequest;
import com.ixvetor.rookie.app.util.MessageUtil;

final class OrderCancelClickListener implements View.OnClickListener {
	final AllOrderLongClickListener parent;
	private final AllOrderEntity order;

	OrderCancelClickListener(AllOrderLongClickListener parent, AllOrderEntity order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		DeleteOrderRequest deleteOrderRequest = new DeleteOrderRequest(parent.adapter.context);
		// The listener is registered before deleteOrder is called, so it is in place before the
		// request is made.
		deleteOrderRequest.setListener(new OrderCancelConfirmListener(this, order));
		deleteOrderRequest.deleteOrder(order.getOrdername());
	}
}

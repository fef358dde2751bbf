/*
 * Handles a successful order deletion. It removes the order by name from the app's order store,
 * then posts RefreshRunnable through runOnUiThread. The list is therefore reloaded and redrawn on
 * the UI thread, whatever thread onDeleted runs on.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.remote.DeleteOrderListener;

final class OrderCancelConfirmListener implements DeleteOrderListener {
	final OrderCancelClickListener parent;

	private final AllOrderEntity order;

	OrderCancelConfirmListener(OrderCancelClickListener parent, AllOrderEntity order) {
		this.order = order;
		this.parent = parent;
	}

	@Override
	public final void onDeleted() {
		parent.parent.adapter.app.removeAllOrder(order.getOrdername());
		((Activity) parent.parent.adapter.context).runOnUiThread(new RefreshRunnable(this));
	}
}

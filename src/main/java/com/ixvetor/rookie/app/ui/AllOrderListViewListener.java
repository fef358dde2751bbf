/*
 * Connects the list's pull gestures to order loading. Pulling down reloads from the start, and
 * pulling up fetches the orders after the last one shown.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.widget.XListView;

final class AllOrderListViewListener implements
		XListView.IXListViewListener {

	final AllOrderActivity activity;

	AllOrderListViewListener(AllOrderActivity activity) {
		this.activity = activity;
	}

	public final void onRefresh() {

		this.activity.refreshing = true;

		this.activity.loadOrders("", this.activity.timeRange,false);
	}

	public final void onLoadMore() {
		
		// Clearing the flag makes AllOrderCallback append the result instead of replacing the
		// list.
		this.activity.refreshing = false;
		
		// Needs at least one loaded order, because the last order's name is passed as the paging
		// position.
		AllOrderEntity lastOrder = (AllOrderEntity) this.activity.orders.get(this.activity.orders
				.size() - 1);

		this.activity.loadOrders(lastOrder.getOrdername(),
				this.activity.timeRange,false);
	}
}

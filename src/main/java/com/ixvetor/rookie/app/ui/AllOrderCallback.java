/*
 * Applies order-list results to the order screen. The activity's refreshing flag decides whether a
 * result replaces the shown list or extends it. Every outcome, success or either error, ends by
 * stopping the refresh indicator.
 */
package com.ixvetor.rookie.app.ui;

import java.util.List;

import android.view.View;

import com.ixvetor.rookie.app.remote.OrderListListener;

// 订单列表的回调方法
final class AllOrderCallback implements
		OrderListListener {

	final AllOrderActivity activity;

	AllOrderCallback(AllOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNetworkError() {

		// A network error changes no visibility, so the content already shown stays as it was.
		AllOrderActivity.stopRefreshing(this.activity);

	}

	@Override
	public final void onOrdersLoaded(List orders) {
		// A refresh replaces the list, and an empty result shows the empty layout in place of the
		// list.
		if (this.activity.refreshing) {
			this.activity.orders = orders;

			if (this.activity.orders.isEmpty()) {
				
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
				this.activity.orderList
						.setVisibility(View.GONE);
			} else {
				this.activity.emptyLayout.setVisibility(View.GONE);
				this.activity.orderList
						.setVisibility(View.VISIBLE);

				// Load-more is turned back on only here, after a refresh that returned orders. The
				// filter and reload listeners switch it off before they load.
				this.activity.orderList
						.setPullLoadEnable(true);
				this.activity.orderAdapter
						.setItems(this.activity.orders);

			}
		} else {

			// 接在已有的订单后面，仍与 AppContext 里的全部订单是同一个列表（删除时从那里移除）
			orders.addAll(0, this.activity.orders);
			// Example: 10 orders shown plus 5 loaded gives 15, with the old 10 first. The adapter
			// then gets the combined list.
			this.activity.orders = orders;
			this.activity.orderAdapter
					.setItems(this.activity.orders);
		}

		AllOrderActivity.stopRefreshing(this.activity);
	}

	@Override
	public final void onDataError() {
		
		// A data error during load-more leaves the list on screen. Only a refresh switches to the
		// empty layout.
		if(this.activity.refreshing)
		{
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
			this.activity.orderList
					.setVisibility(View.GONE);
		}
		
		AllOrderActivity.stopRefreshing(this.activity);
	}
}

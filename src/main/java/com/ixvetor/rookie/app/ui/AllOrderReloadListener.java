/*
 * Reloads the order list for the current time range when the reload control is tapped. Load-more
 * stays off until AllOrderCallback turns it back on.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class AllOrderReloadListener implements
		View.OnClickListener {

	final AllOrderActivity activity;

	AllOrderReloadListener(AllOrderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		
		this.activity.refreshing=true;
		this.activity.orderList.setPullLoadEnable(false); 
		this.activity.loadOrders("", this.activity.timeRange, true);
	}
	
}

/*
 * Installs a freshly loaded coupon list into YouhuiQuanActivity. It builds a new
 * YouHuiQuanAdapter, sets it on listView and then ends the refresh state.
 */
package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.adapter.YouHuiQuanAdapter;

final class YouhuiQuanAdapterRunnable implements Runnable {

	private final List coupons;
	final YouhuiQuanDataCallback callback;

	YouhuiQuanAdapterRunnable(YouhuiQuanDataCallback callback, List coupons) {
		this.callback = callback;
		this.coupons = coupons;
	}

	@Override
	public void run() {
		// A new adapter replaces the old one on every load, rather than updating it in place.
		callback.activity.adapter = new YouHuiQuanAdapter(callback.activity,
				coupons);
		callback.activity.listView.setAdapter(callback.activity.adapter);

		// Refreshing is stopped only after the list is attached, so the indicator spans the swap.
		YouhuiQuanActivity.stopRefreshing(callback.activity);
	}
}

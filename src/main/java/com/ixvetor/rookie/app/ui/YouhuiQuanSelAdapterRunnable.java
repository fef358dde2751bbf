/*
 * Installs the coupon list, with its selection already marked, into YouhuiQuanSelActivity. It
 * builds a new YouHuiQuanSelAdapter, sets it on listView and then stops refreshing.
 */
package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.adapter.YouHuiQuanSelAdapter;

final class YouhuiQuanSelAdapterRunnable implements Runnable {

	private final List coupons;
	final YouhuiQuanSelDataCallback callback;

	YouhuiQuanSelAdapterRunnable(YouhuiQuanSelDataCallback callback,
			List coupons) {
		this.callback = callback;
		this.coupons = coupons;
	}

	@Override
	public void run() {
		// The adapter gets the same list instance whose entries YouhuiQuanSelDataCallback just
		// flagged.
		callback.activity.adapter = new YouHuiQuanSelAdapter(
				callback.activity, coupons);
		callback.activity.listView.setAdapter(callback.activity.adapter);

		YouhuiQuanSelActivity.stopRefreshing(callback.activity);
	}
}

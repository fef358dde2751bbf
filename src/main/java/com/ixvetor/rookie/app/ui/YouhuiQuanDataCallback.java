/*
 * Receives coupon-loading outcomes for YouhuiQuanActivity. Both error callbacks just stop
 * refreshing. A loaded list is stored with appContext.setMessageList and then handed to
 * YouhuiQuanAdapterRunnable.
 */
package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.remote.CouponListener;

final class YouhuiQuanDataCallback implements CouponListener {

	final YouhuiQuanActivity activity;

	YouhuiQuanDataCallback(YouhuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultError() {
		YouhuiQuanActivity.stopRefreshing(activity);
	}

	@Override
	public void onListLoaded(List coupons) {
		activity.appContext.setMessageList(coupons);

		// Posted through the activity's handler with a 10 ms delay, so the adapter update runs on
		// that handler's looper after the list is stored.
		activity.handler.postDelayed(
				new YouhuiQuanAdapterRunnable(this, coupons), 10);
	}

	@Override
	public void onHttpError() {
		YouhuiQuanActivity.stopRefreshing(activity);
	}
}

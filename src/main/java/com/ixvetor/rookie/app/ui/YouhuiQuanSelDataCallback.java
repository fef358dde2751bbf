/*
 * Receives coupon-loading outcomes for YouhuiQuanSelActivity. Both error callbacks stop
 * refreshing. A loaded list first has the coupon stored in appContext marked as selected. The list
 * is then saved with setMessageList and posted through the handler to
 * YouhuiQuanSelAdapterRunnable.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.remote.CouponListener;

import java.util.List;

final class YouhuiQuanSelDataCallback implements CouponListener {

	final YouhuiQuanSelActivity activity;

	YouhuiQuanSelDataCallback(YouhuiQuanSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResultError() {
		YouhuiQuanSelActivity.stopRefreshing(activity);
	}

	@Override
	public void onListLoaded(List coupons) {
		// This coupon must be non-null whenever the list has entries, since its getId() is called
		// once per entry; an empty list skips the loop.
		YouHuiQuanEntity youhuiquan = activity.appContext.getCoupon();

		// mark the currently selected coupon in the fresh list
		for (YouHuiQuanEntity couponEntity : (List<YouHuiQuanEntity>) coupons) {
			// Every entry with an equal id is marked, so duplicate ids yield several selected
			// rows; entries without a match keep whatever flag they had.
			if (couponEntity.getId().equals(youhuiquan.getId())) {
				couponEntity.setSelcted(true);
			}
		}

		activity.appContext.setMessageList(coupons);

		// Same 10 ms handler post as the plain coupon screen, so the adapter is set on the
		// handler's looper.
		activity.handler.postDelayed(new YouhuiQuanSelAdapterRunnable(this,
				coupons), 10);
	}

	@Override
	public void onHttpError() {
		YouhuiQuanSelActivity.stopRefreshing(activity);
	}
}

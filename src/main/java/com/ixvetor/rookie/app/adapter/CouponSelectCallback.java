/*
 * Coupon-list result handler. A loaded list is stored on the application via setMessageList, and
 * the coupon selection screen is then started. Both error callbacks do nothing.
 */
package com.ixvetor.rookie.app.adapter;

import com.ixvetor.rookie.app.remote.CouponListener;
import com.ixvetor.rookie.app.ui.YouhuiQuanSelActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

import java.util.List;

final class CouponSelectCallback implements CouponListener {
	private final CartAdapter owner;

	CouponSelectCallback(CartAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onResultError() {
	}

	@Override
	public void onListLoaded(List data) {
		owner.app.setMessageList(data);

		// 选择优惠券
		ActivityUtil.startActivity(owner.context, YouhuiQuanSelActivity.class);
	}

	@Override
	public void onHttpError() {
	}
}

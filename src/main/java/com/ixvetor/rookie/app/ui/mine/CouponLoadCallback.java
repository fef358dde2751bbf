/*
 * Handles the coupon request from CouponClickListener. The loaded list is stored in appContext
 * through setMessageList before YouhuiQuanActivity starts, so the list is already there when that
 * screen starts. Neither error callback opens anything.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.remote.CouponListener;
import com.ixvetor.rookie.app.ui.YouhuiQuanActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

import java.util.List;

final class CouponLoadCallback implements CouponListener {
	final CouponClickListener clickListener;

	CouponLoadCallback(CouponClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void onResultError() {
	}

	@Override
	public final void onListLoaded(List couponList) {
		// This store must come before the start call below.
		this.clickListener.fragment.appContext.setMessageList(couponList);
		ActivityUtil.startActivity(this.clickListener.fragment.context,
				YouhuiQuanActivity.class);
	}

	@Override
	public final void onHttpError() {
	}
}

package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.remote.CouponRequester;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When logged in, the coupon screen opens only after the coupons load. Otherwise this opens login.
 */
final class CouponClickListener implements View.OnClickListener {
	final MineFragment fragment;

	CouponClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			CouponRequester loader = new CouponRequester(this.fragment.context);
			loader.setListener(new CouponLoadCallback(this));
			loader.fetchCoupons();
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}

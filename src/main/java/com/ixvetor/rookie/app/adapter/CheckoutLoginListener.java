package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * Fetches coupons when the user is logged in, and otherwise opens the login screen instead.
 */
public final class CheckoutLoginListener implements View.OnClickListener {
	final CartAdapter host;

	public CheckoutLoginListener(CartAdapter adapter) {
		this.host = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (this.host.app.isLoggedIn()) {
			CartAdapter.requestCoupons(this.host);
		} else {
			ActivityUtil.startActivity(this.host.context, LoginActivity.class);
		}
	}
}

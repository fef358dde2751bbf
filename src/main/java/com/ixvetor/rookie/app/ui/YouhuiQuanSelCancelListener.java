/*
 * Cancel button of the coupon picker: it clears the app-wide coupon choice and then closes the
 * picker.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class YouhuiQuanSelCancelListener implements View.OnClickListener {

	final YouhuiQuanSelActivity activity;

	YouhuiQuanSelCancelListener(YouhuiQuanSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.appContext.resetCoupon();
		activity.finish();
	}
}

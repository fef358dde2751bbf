package com.ixvetor.rookie.app.ui;

import android.view.View;

final class YouhuiQuanSelConfirmListener implements View.OnClickListener {

	final YouhuiQuanSelActivity activity;

	YouhuiQuanSelConfirmListener(YouhuiQuanSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.appContext.resetCoupon();
		activity.finish();
	}
}

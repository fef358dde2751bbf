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
		activity.hideLoading();
	}

	@Override
	public void onListLoaded(List combos) {
		activity.appContext.setCouponList(combos);

		activity.handler.postDelayed(
				new YouhuiQuanAdapterRunnable(this, combos), 10);
	}

	@Override
	public void onHttpError() {
		activity.hideLoading();
	}
}

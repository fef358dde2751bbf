package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

final class YouhuiQuanRefreshListener implements XListView.IXListViewListener {

	final YouhuiQuanActivity activity;

	YouhuiQuanRefreshListener(YouhuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadCoupons();
	}

	@Override
	public void onLoadMore() {
	}
}

/*
 * Connects XListView pull events to YouhuiQuanSelActivity: refresh calls loadCoupons, while
 * load-more is empty and triggers nothing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

final class YouhuiQuanSelRefreshListener implements
		XListView.IXListViewListener {

	final YouhuiQuanSelActivity activity;

	YouhuiQuanSelRefreshListener(YouhuiQuanSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		YouhuiQuanSelActivity.loadCoupons(activity);
	}

	@Override
	public void onLoadMore() {
	}
}

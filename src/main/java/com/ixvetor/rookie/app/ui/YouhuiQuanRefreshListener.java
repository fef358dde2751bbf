/*
 * Connects XListView pull events to YouhuiQuanActivity: refresh calls reloadCoupons, while
 * load-more is left empty, so it triggers nothing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

final class YouhuiQuanRefreshListener implements XListView.IXListViewListener {

	final YouhuiQuanActivity activity;

	YouhuiQuanRefreshListener(YouhuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		YouhuiQuanActivity.reloadCoupons(activity);
	}

	@Override
	public void onLoadMore() {
	}
}

/*
 * Pull-to-refresh on YouhuiFragment's list reruns the advert, advert-news and hot-food requests in
 * that start order. onLoadMore does nothing.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.widget.XListView.IXListViewListener;

final class YouhuiRefreshListener implements IXListViewListener {
	final YouhuiFragment fragment;

	YouhuiRefreshListener(YouhuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		this.fragment.loadYouhui();
		this.fragment.loadAdvertNews();
		this.fragment.loadOrderList(this.fragment.appContext.kid);
	}

	@Override
	public final void onLoadMore() {
	}
}

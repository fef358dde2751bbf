/*
 * Handles hot-food results for YouhuiFragment. Each of the three outcomes stops the list's refresh
 * and load-more indicators and stamps the current time as the last refresh. Only a successful load
 * also replaces the adapter's data.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.remote.HotFoodCallback;
import com.ixvetor.rookie.app.util.TimeUtil;

import java.util.List;

final class OrderRefreshCallback implements HotFoodCallback {
	final YouhuiFragment fragment;

	OrderRefreshCallback(YouhuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRequestFailed() {
		this.fragment.listView.stopRefresh();
		this.fragment.listView.stopLoadMore();
		String refreshTime = TimeUtil.getCurrentTimeText();
		this.fragment.listView.setRefreshTime(refreshTime);
	}

	@Override
	public final void onHotFoodLoaded(List hotFoodList) {
		// The list is replaced and the adapter notified before the indicators are stopped.
		this.fragment.adapter.setHotFoodList(hotFoodList);
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.listView.stopRefresh();
		this.fragment.listView.stopLoadMore();
		String refreshTime = TimeUtil.getCurrentTimeText();
		this.fragment.listView.setRefreshTime(refreshTime);
	}

	@Override
	public final void onParseFailed() {
		this.fragment.listView.stopRefresh();
		this.fragment.listView.stopLoadMore();
		String refreshTime = TimeUtil.getCurrentTimeText();
		this.fragment.listView.setRefreshTime(refreshTime);
	}
}

/*
 * Footer click path to load-more. The flag check keeps a second click from starting another load
 * before stopLoadMore.
 */
package com.ixvetor.rookie.app.widget;

import android.view.View;

/**
 * 点击底部加载更多
 */
final class XListViewFooterClickListener implements View.OnClickListener {
	final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		if (listView.enablePullLoad && !listView.loadingMore) {
			listView.startLoadMore();
		}
	}
}

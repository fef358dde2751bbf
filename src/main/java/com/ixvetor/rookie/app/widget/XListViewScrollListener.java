/*
 * Internal scroll listener of XListView. It starts load-more when scrolling stops at the end of
 * the list and passes every event on to the owner's listener, if one is set.
 */
package com.ixvetor.rookie.app.widget;

import android.widget.AbsListView;

/**
 * XListView自己的滚动监听: 滚到底部时加载更多, 并把事件转给外部设置的监听
 */
final class XListViewScrollListener implements AbsListView.OnScrollListener {
	final XListView listView;

	XListViewScrollListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停止滚动时底部已露出, 即加载更多; 下拉刷新时不加载
		if (scrollState == SCROLL_STATE_IDLE && listView.enablePullLoad && !listView.loadingMore
				&& !listView.refreshing && listView.getLastVisiblePosition() == listView.getCount() - 1) {
			// getCount includes the header and footer views, so count minus one is the footer. For
			// example, 10 rows give 12, and the footer is position 11.
			listView.startLoadMore();
		}
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}

/*
 * Maps pull-to-refresh on the order detail list to a detail reload. Load-more is accepted but does
 * nothing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

// 订单详情列表的刷新事件
final class DetailListViewListener implements
// 订单详情列表的加载监听器
		XListView.IXListViewListener {

	// 订单详情的页面
	final DindanXiangqingActivity activity;

	DetailListViewListener(
			DindanXiangqingActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		
	}

	@Override
	public final void onRefresh() {
		this.activity
				.loadOrderDetail(false);
	}
}

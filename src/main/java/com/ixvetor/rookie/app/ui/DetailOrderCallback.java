/*
 * Applies a loaded order detail to the detail screen. Every outcome, success or either error, ends
 * by stopping the refresh indicator.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.OrderInfoListener;

// 订单详情的回调
final class DetailOrderCallback implements
		OrderInfoListener {

	// 订单详情的页面
	final DindanXiangqingActivity activity;

	DetailOrderCallback(DindanXiangqingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHttpError() {

		DindanXiangqingActivity.stopRefreshing(this.activity);
	}

	@Override
	public final void onOrderInfo(OrderInfoEntity orderInfo) {

		// The id is overwritten with the name this screen was opened with, so the header and the
		// adapter both see that value.
		orderInfo.setOrderId(this.activity.orderName);

		// The header actions are set before the adapter receives the data.
		DindanXiangqingActivity.updateHeaderAction(this.activity, orderInfo);

		this.activity.detailAdapter.setOrderInfo(orderInfo);

		DindanXiangqingActivity.stopRefreshing(this.activity);
	}

	@Override
	public final void onResultError() {

		DindanXiangqingActivity.stopRefreshing(this.activity);
	}
}

/*
 * On click, shows a confirmation dialog asking whether to cancel the order, then registers a
 * CancelOrderRequestListener that sends the cancel request if the user confirms.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 取消订单，显示确认框
 */
final class CancelOrderConfirmListener implements View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	private final OrderInfoEntity orderInfo;
	
	CancelOrderConfirmListener(DindanXiangqingActivity activity, OrderInfoEntity orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public final void onClick(View v) {
		MessageUtil.showConfirmDialog(activity, "确定取消订单?");
		// The new listener keeps this object so it can later reach the activity through
		// parentListener.
		MessageUtil.setConfirmListener(new CancelOrderRequestListener(this,orderInfo));
	}
}

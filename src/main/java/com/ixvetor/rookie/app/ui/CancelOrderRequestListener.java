/*
 * Runs when the user confirms the cancel dialog: it closes the dialog, then has OrderCanceller
 * cancel the order by its id, and CancelOrderCallback reloads the order details once the request
 * completes.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.OrderCanceller;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 取消订单请求
 */
final class CancelOrderRequestListener implements View.OnClickListener {
	
	final CancelOrderConfirmListener parentListener;
	
	private final OrderInfoEntity orderInfo;
	
	CancelOrderRequestListener(CancelOrderConfirmListener parentListener, OrderInfoEntity orderInfo) {
		this.parentListener = parentListener;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		
		OrderCanceller canceller = new OrderCanceller(parentListener.activity);
		// The callback is attached before cancelOrder starts, so it is in place for the whole
		// request.
		canceller.setListener(new CancelOrderCallback(this));
		canceller.cancelOrder(orderInfo.getOrderId());
	}
}

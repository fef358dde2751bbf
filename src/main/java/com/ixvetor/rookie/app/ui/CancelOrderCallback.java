/*
 * Runs when an order cancel request completes and reloads the order detail screen, reaching that
 * activity through the request listener and its parent confirm listener.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ActionListener;

/**
 * 取消订单，成功后回调
 */
final class CancelOrderCallback implements ActionListener {
	
	final CancelOrderRequestListener requestListener;
	
	CancelOrderCallback(CancelOrderRequestListener requestListener) {
		this.requestListener = requestListener;
	}
	
	@Override
	public final void onComplete() {
		requestListener.parentListener.activity.loadOrderDetail(true);
	}
}

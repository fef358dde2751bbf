/*
 * Callback fired by DeleteOrderCallback once the server confirms an order deletion.
 */
package com.ixvetor.rookie.app.remote;

/**
 * 订单删除成功的监听
 * 
 */
public interface DeleteOrderListener {

	void onDeleted();
}

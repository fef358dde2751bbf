/*
 * One tracking step of an order: a time and a status text, tied to the OrderInfoEntity that is
 * passed in.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 订单跟踪的一步
 * 
 */
public final class GenZongStep {

	public String time;
	public String statusText;
	final OrderInfoEntity orderInfo;

	public GenZongStep(OrderInfoEntity orderInfo) {
		this.orderInfo = orderInfo;
	}
}

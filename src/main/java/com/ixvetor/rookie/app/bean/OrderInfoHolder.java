package com.ixvetor.rookie.app.bean;

/**
 * 订单信息承载
 * 
 */
public final class OrderInfoHolder {

	public String orderNo;
	public String statusText;
	final OrderInfoEntity orderInfo;

	public OrderInfoHolder(OrderInfoEntity orderInfo) {
		this.orderInfo = orderInfo;
	}
}

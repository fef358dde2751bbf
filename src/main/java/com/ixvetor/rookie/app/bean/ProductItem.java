/*
 * One row of an order's product list, held in public fields. Quantity, prices and the
 * points-exchange flag are kept as strings, and the row is tied to the OrderInfoEntity passed in.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 订单商品清单的单行数据承载
 * 
 */
public final class ProductItem {

	final OrderInfoEntity orderInfo;
	public String id;// 商品id
	public String name;// 商品名称
	public String num;// 数量
	public String unit;// 单位
	public String defaultPrice;// 原价
	public String salePrice;// 售价
	public String isScore;// 是否积分兑换商品

	public ProductItem(OrderInfoEntity orderInfo) {
		this.orderInfo = orderInfo;
	}
}

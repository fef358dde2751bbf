/*
 * Holds one shopping-cart line: a product, a quantity, and flags for checked, locked and ordering
 * state. Quantity changes and the price total are synchronized on the item, and the total is the
 * product's sale price times the count.
 */
package com.ixvetor.rookie.app.bean;

import java.math.BigDecimal;

public final class CartItemEntity {
	private OrderEntity order;
	private int count;// 当前商品总数量
	private String id;

	private boolean checked = false;
	private boolean locked = false;// 是否锁定
	private String remark;
	// 订购标识
	private boolean dinggou = false;
	private String youhuiId = "-1";// 优惠商品时的优惠类型

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setOrder(OrderEntity order) {
		this.order = order;
	}

	public final void setYouhuiId(String youhuiId) {
		this.youhuiId = youhuiId;
	}

	public final void setDinggou(boolean dinggou) {
		this.dinggou = dinggou;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Checked and locked only move one way here, since no method clears either flag once it is
	 * set.
	 */
	public void markChecked() {
		this.checked = true;
	}

	public synchronized void addCount(int count) {
		this.count += count;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	// 数量不会减到负数
	public synchronized void reduceCount(int count) {
		this.count -= count;
		if (this.count < 0)
			this.count = 0;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isLocked() {
		return locked;
	}

	public void lock() {
		this.locked = true;
	}

	public String getYouhuiId() {
		return youhuiId;
	}

	/**
	 * 是否是订购
	 */
	public boolean isDinggou() {
		return dinggou;
	}

	public String getRemark() {
		return remark;
	}

	public String getId() {
		// When an order is attached, its id wins over the one given to setId, so setId only
		// matters for items without an order.
		if (order != null) {
			return order.getId();
		}
		return id;
	}

	public OrderEntity getOrder() {
		return order;
	}

	public int getCount() {
		return count;
	}

	public synchronized BigDecimal getTotalPrice() {
		// The sale price string is parsed as a decimal, so a null order or a non-numeric price
		// throws; for example, price "2.5" with count 3 gives 7.50, rounded half-up to two places.
		return new BigDecimal(order.getSaleprice()).multiply(
				new BigDecimal(count)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

}

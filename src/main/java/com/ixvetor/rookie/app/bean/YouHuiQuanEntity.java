/*
 * Describes one coupon: id, title, amount, minimum spend, and start, end and added times, all as
 * strings, plus a selection flag that starts false.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

/**
 * 优惠券实体类
 */
public class YouHuiQuanEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * min_money and money are strings, so any check of an order total against the minimum must
	 * parse both first.
	 */
	private String min_money;
	private String money;
	private String time_add;
	/**
	 * The three time fields are kept as raw strings; nothing here parses or compares them.
	 */
	private String time_end;
	private String time_start;
	private String title;
	// 是否被选中
	private boolean isSelcted = false;

	public String getId() {
		return this.id;
	}

	public String getMin_money() {
		return this.min_money;
	}

	public String getMoney() {
		return this.money;
	}

	public String getTime_add() {
		return this.time_add;
	}

	public String getTime_end() {
		return this.time_end;
	}

	public String getTime_start() {
		return this.time_start;
	}

	public String getTitle() {
		return this.title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMin_money(String min_money) {
		this.min_money = min_money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTime_add(String time_add) {
		this.time_add = time_add;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the constant 1L that serves as the serialization version.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 优惠券是否已经选择了
	 */
	public boolean isSelcted() {
		return isSelcted;
	}

	/**
	 * 设置优惠券已选择
	 */
	public void setSelcted(boolean isSelcted) {
		this.isSelcted = isSelcted;
	}

}

/*
 * Collects extra order details such as service time, customer contact, location, total, payment
 * and state, all as strings. Only the remark has a getter; every other field is write-only here
 * and is set through its setter.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 额外订单信息
 */
public final class ExtraInfoEntity {
	private String sendtime;// 服务时间
	private String username;// 客户名称
	private String mobile;// 客户电话
	private String address;// 服务地址
	/**
	 * Longitude and latitude are kept as text, not parsed into numbers.
	 */
	private String lon;// 经度
	private String lat;// 纬度
	/**
	 * The total is a string as well, so any arithmetic must parse it first.
	 */
	private String alltotal;// 总价
	private String payTime;// 订单交易时间
	private String state;// 订单状态
	private String paytype;// 支付类型
	private String remark;

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setLon(String lon) {
		this.lon = lon;
	}

	public final void setLat(String lat) {
		this.lat = lat;
	}

	public final void setAlltotal(String alltotal) {
		this.alltotal = alltotal;
	}

	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final void setPaytype(String paytype) {
		this.paytype = paytype;
	}

}

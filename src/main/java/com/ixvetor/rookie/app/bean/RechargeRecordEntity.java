/*
 * Records one recharge transaction as string fields, including id, amount, order name, payment
 * type, return amount, times, state and way. It has no logic: each field has a plain getter and
 * setter, and none has a default, so every field is null until it is set. Because it is
 * Serializable, a record can be passed whole to code that takes Serializable values.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class RechargeRecordEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String money;
	private String ordername;
	private String overtime;
	private String paytype;
	private String remark;
	/**
	 * money and return_money are strings, so compare them only after parsing.
	 */
	private String return_money;
	private String sendtime;
	private String state;
	private String time;
	private String way;
	
	public String getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getOrdername() {
		return ordername;
	}
	public String getOvertime() {
		return overtime;
	}
	public String getPaytype() {
		return paytype;
	}
	public String getRemark() {
		return remark;
	}
	public String getReturn_money() {
		return return_money;
	}
	public String getSendtime() {
		return sendtime;
	}
	public String getState() {
		return state;
	}
	public String getTime() {
		return time;
	}
	public String getWay() {
		return way;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setReturn_money(String return_money) {
		this.return_money = return_money;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setWay(String way) {
		this.way = way;
	}
	
}

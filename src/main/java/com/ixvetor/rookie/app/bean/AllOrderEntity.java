/*
 * Serializable order record whose fields are all kept as received strings. The one derived value
 * is getStateString, which turns the numeric state code into a display label.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class AllOrderEntity implements Serializable{
	private static final long	serialVersionUID	= 1L;
	private String	alltotal;
	private String	ordername;
	private String	time;
	private String	address;
	private String	mobile;
	private String	state;
	private String	username;
	private String	paytime;
	private String	paytype;
	
	/**
	 * Static accessor for the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public String getAddress() {
		return address;
	}
	public String getAlltotal() {
		return alltotal;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrdername() {
		return ordername;
	}
	public String getPaytime() {
		return paytime;
	}
	public String getPaytype() {
		return paytype;
	}
	public String getState() {
		return state;
	}
	public String getStateString() {
		String s = "";
		// Codes 0–4 and 7–10 have labels, and any other code, including 5, 6 or a null state,
		// yields an empty string. For example, state "2" returns 配送中. Calling equals on the
		// literal keeps a null state from throwing.
		if("0".equals(state))
			s = "等待处理";
		else if("1".equals(state))
			s = "处理中";
		else if("2".equals(state))
			s = "配送中";
		else if("3".equals(state))
			s = "配餐完成";
		else if("4".equals(state))
			s = "失败";
		else if("7".equals(state))
			s = "已取消";
		else if("8".equals(state))
			s = "已失效";
		else if("9".equals(state))
			s = "未支付";
		else if("10".equals(state))
			s = "已退货";
		return s;
	}
	
	public String getTime() {
		return time;
	}
	public String getUsername() {
		return username;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAlltotal(String alltotal) {
		this.alltotal = alltotal;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}

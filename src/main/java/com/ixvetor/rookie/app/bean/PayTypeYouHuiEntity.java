/*
 * Describes a payment-type discount: its text, amount, payment type and an isfirst flag, all held
 * as strings.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class PayTypeYouHuiEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private String isfirst;
	private String money;
	private String paytype;
	
	public String getContent() {
		return content;
	}
	public String getIsfirst() {
		return isfirst;
	}
	/**
	 * 判断是否符合支付方式的优惠
	 */
	public boolean getIsfirstPay() {
		// True only for the exact lowercase string "enable"; null or any other value, such as
		// "Enable", gives false.
		return "enable".equals(isfirst);
	}
	public String getMoney() {
		return money;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsfirst(String isfirst) {
		this.isfirst = isfirst;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	
}

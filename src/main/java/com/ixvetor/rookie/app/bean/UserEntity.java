/*
 * Holds the signed-in user's profile as strings, plus one ContactEntity for contact details. Two
 * fields get extra handling: the score getter drops any fractional part, and the kid setter
 * ignores empty input so the default survives. Contact details can be set as an object or parsed
 * from a JSON object string, and parsing replaces the current contact only when every key reads.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvetor.rookie.app.util.StringUtil;

public class UserEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String agentname;
	private String balance;
	private String contact_num;
	/**
	 * Starts as an empty ContactEntity rather than null, so getContactInfo returns an object even
	 * before any contact is set.
	 */
	private ContactEntity contactInfo = new ContactEntity();
	private String couponnum;
	private String headerimages;
	private String info;
	/**
	 * The default "8888" stays until setKid gets a value for which StringUtil.isEmpty is false.
	 */
	private String kid = "8888";
	private String level;
	private String mobile;
	private String open_order_paytype;
	private String open_recharge_paytype;
	private String order_num;
	private String order_pingjia_num;
	private String score;
	private String totalspending;
	private String username;

	public String getAgentname() {
		return this.agentname;
	}

	public String getBalance() {
		return this.balance;
	}

	public ContactEntity getContactInfo() {
		return this.contactInfo;
	}

	public String getContact_num() {
		return this.contact_num;
	}

	public String getCouponnum() {
		return this.couponnum;
	}

	public String getHeaderimages() {
		return this.headerimages;
	}

	public String getInfo() {
		return this.info;
	}

	public String getKid() {
		return this.kid;
	}

	public String getLevel() {
		return this.level;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getOpen_order_paytype() {
		return this.open_order_paytype;
	}

	public String getOpen_recharge_paytype() {
		return this.open_recharge_paytype;
	}

	public String getOrder_num() {
		return this.order_num;
	}

	public String getOrder_pingjia_num() {
		return this.order_pingjia_num;
	}

	public String getScore() {
		// Cuts at the first dot rather than rounding: "120.9" gives "120", ".5" gives an empty
		// string, and null is returned as null.
		String s = score;
		if (s != null && s.contains(".")) {
			s = s.substring(0, s.indexOf("."));
		}
		return s;
	}

	public String getTotalspending() {
		return this.totalspending;
	}

	public String getUsername() {
		return this.username;
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * The object overload has no empty check, so passing null here makes getContactInfo return
	 * null.
	 */
	public void setContactInfo(ContactEntity contactInfo) {
		this.contactInfo = contactInfo;
	}

	/**
	 * Requires id, username, address, mobile, lon, lat and sendtime. The new contact is built in
	 * full before it is assigned, so a missing key or bad JSON leaves the old contact untouched.
	 * Input that StringUtil.isEmpty reports as empty is ignored in the same way.
	 */
	public void setContactInfo(String jsonString) {
		if (!StringUtil.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				ContactEntity userlink = new ContactEntity();
				userlink.setId(json.getString("id"));
				userlink.setUsername(json.getString("username"));
				userlink.setAddress(json.getString("address"));
				userlink.setMobile(json.getString("mobile"));
				userlink.setLon(json.getString("lon"));
				userlink.setLat(json.getString("lat"));
				userlink.setSendtime(json.getString("sendtime"));
				this.contactInfo = userlink;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void setContact_num(String contact_num) {
		this.contact_num = contact_num;
	}

	public void setCouponnum(String couponnum) {
		this.couponnum = couponnum;
	}

	public void setHeaderimages(String headerimages) {
		this.headerimages = headerimages;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setKid(String kid) {
		// Unlike the other setters, this one refuses empty input, so the "8888" default or the
		// last accepted value is kept.
		if (!StringUtil.isEmpty(kid))
			this.kid = kid;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOpen_order_paytype(String open_order_paytype) {
		this.open_order_paytype = open_order_paytype;
	}

	public void setOpen_recharge_paytype(String open_recharge_paytype) {
		this.open_recharge_paytype = open_recharge_paytype;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setOrder_pingjia_num(String order_pingjia_num) {
		this.order_pingjia_num = order_pingjia_num;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTotalspending(String totalspending) {
		this.totalspending = totalspending;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}

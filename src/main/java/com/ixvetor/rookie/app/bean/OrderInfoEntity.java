/*
 * Holds one placed order: customer and delivery fields, payment details, a list of ordered
 * products and a list of tracking steps. Both lists can be set directly or parsed from a JSON
 * array string. The string forms build ProductItem and GenZongStep objects that each get a
 * reference back to this order. The two parsers behave differently on repeated calls and on
 * errors, as noted at each.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String address;
	private String alltotal;
	private String arrivetime;
	private String mobile;
	private String orderId;
	/**
	 * Starts as an empty list, so the JSON setter can append to it directly; genZongList has no
	 * such start and stays null until it is set.
	 */
	private List orderList = new ArrayList();
	private String orderName;
	private String paytime;
	private String paytype;
	private String remark;
	private String sendtime;
	private String state;
	private String time;
	private String username;
	private List genZongList;
	/**
	 * A plain int, so it reads 0 until it is set.
	 */
	private int payTypeFlag;
	private String payTypeRequestParam;

	public String getAddress() {
		return this.address;
	}

	public String getAlltotal() {
		return this.alltotal;
	}

	public String getArrivetime() {
		return this.arrivetime;
	}

	public List getGenZongList() {
		return this.genZongList;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public List getOrderList() {
		return this.orderList;
	}

	public String getOrderName() {
		return this.orderName;
	}

	public int getPayTypeFlag() {
		return this.payTypeFlag;
	}

	public String getPayTypeRequestParam() {
		return this.payTypeRequestParam;
	}

	public String getPaytime() {
		return this.paytime;
	}

	public String getPaytype() {
		return this.paytype;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getSendtime() {
		return this.sendtime;
	}

	public String getState() {
		return this.state;
	}

	public String getTime() {
		return this.time;
	}

	public String getUsername() {
		return this.username;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAlltotal(String alltotal) {
		this.alltotal = alltotal;
	}

	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}

	/**
	 * Each call replaces the tracking list with a new one, then adds one step per array element. A
	 * JSONException stops the loop and keeps the steps parsed so far, and a string that does not
	 * parse at all leaves an empty list rather than null.
	 */
	public void setGenZongList(String jsonString) {
		this.genZongList = new ArrayList();
		try {
			JSONArray jsonarray = new JSONArray(jsonString);
			for (int i = 0; i < jsonarray.length(); i++) {
				GenZongStep holder = new GenZongStep(this);
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				// The "title" key goes to statusText and the "time" key goes to time.
				holder.statusText = jsonobject.getString("title");
				holder.time = jsonobject.getString("time");
				this.genZongList.add(holder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setGenZongList(List genZongList) {
		this.genZongList = genZongList;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Unlike the tracking setter, this appends to the existing list, so calling it twice with the
	 * same string adds every product twice. Each element needs name, id, num, unit, defaultprice,
	 * saleprice and isscore; a missing key stops parsing and keeps the products already added.
	 */
	public void setOrderList(String jsonString) {
		try {
			JSONArray jsonarray = new JSONArray(jsonString);
			for (int i = 0; i < jsonarray.length(); i++) {
				// Created with this order as its owner before its fields are filled from the JSON
				// object.
				ProductItem item = new ProductItem(this);
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				item.name = jsonobject.getString("name");
				item.id = jsonobject.getString("id");
				item.num = jsonobject.getString("num");
				item.unit = jsonobject.getString("unit");
				item.defaultPrice = jsonobject.getString("defaultprice");
				item.salePrice = jsonobject.getString("saleprice");
				item.isScore = jsonobject.getString("isscore");
				this.orderList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the list outright, including anything the JSON setter appended; passing null makes
	 * the JSON setter throw NullPointerException at its next add.
	 */
	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setPayTypeFlag(int payTypeFlag) {
		this.payTypeFlag = payTypeFlag;
	}

	public void setPayTypeRequestParam(String payTypeRequestParam) {
		this.payTypeRequestParam = payTypeRequestParam;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public void setUsername(String username) {
		this.username = username;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}

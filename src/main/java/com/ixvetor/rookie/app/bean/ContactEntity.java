/*
 * Serializable delivery address record that can be handed from one screen to another in one piece.
 * Every value, coordinates included, is kept as the string it was set to. selected stays false
 * until setSelected marks the address, and addtime can be written but has no getter.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

/**
 * 送货地址（常用联系人）实体类
 */
public class ContactEntity implements Serializable {
	/**
	 * A fixed version id lets Java serialization keep reading instances written earlier, as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String username;// 收货人
	private String mobile;// 收货人手机
	private String address;// 地址：城市:小区-地址:详细地址
	private String lon;// 经度
	private String lat;// 纬度
	/**
	 * Held as text, so callers that need minutes as a number must parse it themselves.
	 */
	private String sendtime;// 预计送达分钟数
	private String addtime;// 添加时间
	// 是否为当前选中的地址
	private boolean selected = false;

	public String getId() {
		return this.id;
	}

	public String getUsername() {
		return this.username;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getAddress() {
		return this.address;
	}

	public String getLon() {
		return this.lon;
	}

	public String getLat() {
		return this.lat;
	}

	public String getSendtime() {
		return this.sendtime;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

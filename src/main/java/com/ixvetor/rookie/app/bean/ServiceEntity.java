/*
 * Holds customer-service contact text: hours, a phone number and a display line. Each field starts
 * with a built-in default, and the setters replace it, even with null.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class ServiceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time = "10:00-21:00";
	private String tel = "0000-00000000";
	private String timestr = "客服每天9:00到22:00在线";
	
	public String getTel() {
		return tel;
	}

	public String getTime() {
		return time;
	}

	public String getTimestr() {
		return timestr;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimestr(String timestr) {
		this.timestr = timestr;
	}
}

/*
 * Service switch record. Only status has a getter; title, content and the start and end times are
 * stored through setters alone.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 服务开关实体类：status 为 "1" 时营业
 */
public class SwitchEntity {
	private String title;
	private String status;// 开关状态
	private String content;
	private String starttime;
	private String endtime;

	public String getStatus() {
		return this.status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}

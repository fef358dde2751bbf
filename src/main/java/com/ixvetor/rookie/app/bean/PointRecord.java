/*
 * One points history record, with every value kept as a string. Score, time and title can be read
 * back; id and orderName are only stored through their setters.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 积分记录
 */
public final class PointRecord {

	private String id;
	private String orderName;// 订单号
	private String score;// 积分数
	private String time;// 时间
	private String title;// 标题

	public final String getScore() {
		return score;
	}
	public final void setId(String id) {
		this.id = id;
	}

	public final String getTime() {
		return time;
	}
	public final void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public final String getTitle() {
		return title;
	}
	public final void setScore(String score) {
		this.score = score;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}

/*
 * Carries the display fields of one review next to the PinjiaNeirongEntity it was built from;
 * callers fill the public fields directly.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 评论数据承载
 * 
 */
public final class ReviewHolder {

	final PinjiaNeirongEntity reviewEntity;
	public String imageUrl;
	public String userName;
	public String content;
	public String createTime;
	public String score;

	public ReviewHolder(PinjiaNeirongEntity reviewEntity) {
		this.reviewEntity = reviewEntity;
	}
}

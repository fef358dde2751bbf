/*
 * Serializable holder for one advertisement entry, with its title, contents, note, month, image
 * address and link. Each value is kept as the string that was set, with no checks.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class AdvEntity implements Serializable{
	
	/**
	 * Fixed at 1, so stored instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String beizhu;
	private String month;
	private String title;
	private String contents;
	private String imagesurl;
	private String url;
	//最低加盟月份
	private String lessmin;
	public String getBeizhu() {
		return beizhu;
	}
	public String getContents() {
		return contents;
	}
	public String getImagesurl() {
		return imagesurl;
	}
	public String getLessmin() {
		return lessmin;
	}
	public String getMonth() {
		return month;
	}
	/**
	 * Always returns 0, and no field feeds it.
	 */
	public int getMonthPic() {
		return 0;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public void setImagesurl(String imagesurl) {
		this.imagesurl = imagesurl;
	}
	public void setLessmin(String lessmin) {
		this.lessmin = lessmin;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}

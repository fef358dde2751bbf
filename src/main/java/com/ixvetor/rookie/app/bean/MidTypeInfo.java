/*
 * Data for one tile in the middle section of the home page: a title and subtitle, an image URL
 * with its width and height, and the page URL to open on click. The subtitle can be set but has no
 * getter.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 首页中部分类图块
 */
public class MidTypeInfo {
	private String title;
	private String title_1;// 副标题
	/**
	 * Width and height are stored as text, so any layout math must parse them first.
	 */
	private String width;// 图片宽
	private String height;// 图片高
	private String imageurl;
	private String url;// 点击打开的页面

	public String getTitle() {
		return this.title;
	}

	public String getWidth() {
		return this.width;
	}

	public String getHeight() {
		return this.height;
	}

	public String getImageurl() {
		return this.imageurl;
	}

	public String getUrl() {
		return this.url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_1(String title_1) {
		this.title_1 = title_1;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

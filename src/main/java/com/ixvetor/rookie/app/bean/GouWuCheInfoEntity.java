/*
 * Serializable shopping-cart line holding an item number, image path, name, sale price, default
 * price and quantity. All of them are strings, and no arithmetic or checks are done on them here.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class GouWuCheInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String no;

	// 图片路径
	private String images;
	// 商品名
	private String name;
	// 价格
	private String saleprice;
	// 数量
	private String num;
	private String defaultprice;

	/**
	 * Static accessor for the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDefaultprice() {
		return defaultprice;
	}

	public String getImages() {
		return images;
	}

	public String getName() {
		return name;
	}

	public String getNo() {
		return no;
	}

	public String getNum() {
		return num;
	}

	public String getSaleprice() {
		return saleprice;
	}

	public void setDefaultprice(String defaultprice) {
		this.defaultprice = defaultprice;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}
}

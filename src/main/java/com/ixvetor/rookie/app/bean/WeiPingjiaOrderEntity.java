/*
 * Serializable record for an ordered product that is still waiting for a review. It carries the
 * order number, product id and name, total price, quantity and image, all as strings.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

/**
 * 未评价订单商品实体类
 */
public class WeiPingjiaOrderEntity implements Serializable {
	/**
	 * A fixed version id lets Java serialization keep reading earlier instances while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String ordername;// 订单号
	private String productid;// 商品id
	private String productname;// 商品名称
	private String saleprice;// 总价
	/**
	 * Quantity is kept as text, so parse it before doing any arithmetic with saleprice.
	 */
	private String num;// 数量
	private String images;// 商品图片

	public String getId() {
		return this.id;
	}

	public String getOrdername() {
		return this.ordername;
	}

	public String getProductid() {
		return this.productid;
	}

	public String getProductname() {
		return this.productname;
	}

	public String getSaleprice() {
		return this.saleprice;
	}

	public String getNum() {
		return this.num;
	}

	public String getImages() {
		return this.images;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setImages(String images) {
		this.images = images;
	}
}

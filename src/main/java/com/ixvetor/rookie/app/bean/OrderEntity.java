/*
 * Describes a single product as received from the server, with every price, count and id kept as a
 * string. Besides plain fields it carries a compound flag, a price-increase flag, discount limits
 * and type, and whether an ordering button shows, each with a default that holds until a setter
 * overrides it. It is Serializable, so it can be passed whole to code that accepts Serializable
 * values.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;

public class OrderEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public constant with the value "2"; nothing in this class reads it.
	 */
	public static final String ZHUCAN_TYPE = "2";
	private String addtime;
	private String clsid;
	private String clsname;
	private String content;
	private String defaultprice;
	/**
	 * HotFoodEntity fills this from the first entry of the imagess array; picUrl is a separate
	 * field.
	 */
	private String detailPicUrl;
	private String id;
	private String images;
	private String name;
	private String picUrl;
	/**
	 * price, saleprice and defaultprice are independent fields, and CartItemEntity computes its
	 * totals from saleprice only.
	 */
	private String price;
	private String saleprice;
	private String score;
	private String scorenum;
	private String showurl;
	private String size;
	private String unit;
	private String zancount;
	/**
	 * Starts as "0" rather than null, so a product whose stock is never set reads as zero stock.
	 */
	private String stock = "0";

	private boolean is_compound = false;// 复合商品
	private boolean isNeedAddJiner = true;// 是否需要加价
	/**
	 * The discount defaults, "0" minimum amount, "10000" maximum count and "-1" type, are strings
	 * that hold until the matching setter is called, so callers must parse them before comparing.
	 */
	private String youhuiMinMoney = "0";// 优惠商品满足的最小钱数
	private String youhuiMaxCount = "10000";// 优惠商品最大购买数量
	/**
	 * "-1" is also the default that CartItemEntity and CompoundItem use for their discount ids.
	 */
	private String youhuiTypeId = "-1";// 优惠类型
	private boolean isShowDinggou = false;// 是否显示订购按钮

	/**
	 * The flag defaults to false, so a product is treated as a single item unless it is marked
	 * compound.
	 */
	public void setIs_compound(boolean is_compound) {
		this.is_compound = is_compound;
	}

	public boolean isIs_compound() {
		return is_compound;
	}

	public String getYouhuiTypeId() {
		return youhuiTypeId;
	}

	public void setYouhuiTypeId(String youhuiTypeId) {
		this.youhuiTypeId = youhuiTypeId;
	}

	public void setYouhuiMinMoney(String youhuiMinMoney) {
		this.youhuiMinMoney = youhuiMinMoney;
	}

	public String getYouhuiMinMoney() {
		return youhuiMinMoney;
	}

	public String getYouhuiMaxCount() {
		return youhuiMaxCount;
	}

	public void setYouhuiMaxCount(String youhuiMaxCount) {
		this.youhuiMaxCount = youhuiMaxCount;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getStock() {
		return stock;
	}

	public String getAddtime() {
		return this.addtime;
	}

	public String getClsid() {
		return this.clsid;
	}

	public String getClsname() {
		return this.clsname;
	}

	public String getContent() {
		return this.content;
	}

	public String getDefaultprice() {
		return this.defaultprice;
	}

	public String getDetailPicUrl() {
		return this.detailPicUrl;
	}

	public String getId() {
		return this.id;
	}

	public String getImages() {
		return this.images;
	}

	public String getName() {
		return this.name;
	}

	public String getPicUrl() {
		return this.picUrl;
	}

	public String getPrice() {
		return this.price;
	}

	public String getSaleprice() {
		return this.saleprice;
	}

	public String getScore() {
		return this.score;
	}

	public String getScorenum() {
		return this.scorenum;
	}

	public String getShowurl() {
		return this.showurl;
	}

	public String getSize() {
		return this.size;
	}

	public String getUnit() {
		return this.unit;
	}

	public String getZancount() {
		return this.zancount;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setClsid(String clsid) {
		this.clsid = clsid;
	}

	public void setClsname(String clsname) {
		this.clsname = clsname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDefaultprice(String defaultprice) {
		this.defaultprice = defaultprice;
	}

	public void setDetailPicUrl(String detailPicUrl) {
		this.detailPicUrl = detailPicUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setScorenum(String scorenum) {
		this.scorenum = scorenum;
	}

	public void setShowurl(String showurl) {
		this.showurl = showurl;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setZancount(String zancount) {
		this.zancount = zancount;
	}

	/**
	 * 是否需要加价
	 */
	public boolean isNeedAddJiner() {
		return isNeedAddJiner;
	}

	// 默认就是要的
	public void setNeedAddJiner(boolean isNeedAddJiner) {
		this.isNeedAddJiner = isNeedAddJiner;
	}

	/**
	 * Exposes the serialization version, 1L; changing that constant makes objects serialized
	 * earlier fail to deserialize.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean isShowDinggou() {
		return isShowDinggou;
	}

	public void setShowDinggou(boolean isShowDinggou) {
		this.isShowDinggou = isShowDinggou;
	}
}

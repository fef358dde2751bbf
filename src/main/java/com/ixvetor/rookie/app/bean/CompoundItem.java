/*
 * Holds one member product of a compound product and keeps a reference back to that compound. The
 * fields are package-private and have getters only, so code in this package fills them in.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 复合商品的单个成员
 */
public final class CompoundItem {
	final CompoundEntity compound;// 复合商品对象
	String id;// 商品id
	String name;// 商品名称
	String unit;// 单位
	String num;// 商品数量
	String defaultPrice;
	String salePrice;
	String isScore;// 是否积分兑换商品
	/**
	 * Defaults to true, so a member counts as needing an added price unless code in the package
	 * clears the flag.
	 */
	boolean needAddJiner = true;// 是否需要加价
	String youhuiTypeId = "-1";// 优惠类型

	public CompoundItem(CompoundEntity compound) {
		super();
		this.compound = compound;
	}

	/**
	 * 是否需要加价
	 */
	public boolean isNeedAddJiner() {
		return needAddJiner;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public String getNum() {
		return num;
	}

	public String getDefaultPrice() {
		return defaultPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getIsScore() {
		return isScore;
	}

	public String getYouhuiTypeId() {
		return youhuiTypeId;
	}
}

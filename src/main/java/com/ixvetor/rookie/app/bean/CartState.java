/*
 * Holds app-wide static cart state and pushes a product count into the bottom bar of
 * SecondActivity when that bar exists.
 */
package com.ixvetor.rookie.app.bean;

import com.ixvetor.rookie.app.ui.SecondActivity;

/**
 * 购物车状态
 * 
 */
public final class CartState {

	/** 购物车状态标志 */
	public static int count = 0;
	/** 落点等级 */
	public static final int[] levels = new int[] { 0, 1, 2, 3 };
	
    public static SecondActivity activity;
	public static void resetCount() {
		count = 0;
	}

	/**
	 * 修改购物车商品数量
	 */
	public static void updateShopCount(int count) {
		// Does nothing while bottomLay is null; the static count field is never touched here.
		if (SecondActivity.bottomLay != null) {
			SecondActivity.bottomLay.setShopCount(count);
		}
	}
}

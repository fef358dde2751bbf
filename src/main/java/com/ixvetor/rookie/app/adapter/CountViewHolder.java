/*
 * Bundles the widgets of one cart item row, from the delete icon and status label to the unit
 * price, subtotal and AddCutLayout stepper. The CartAdapter passed in is not stored.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.widget.AddCutLayout;

/**
 * 购物车商品行的视图，作为该行的tag保存
 */
final class CountViewHolder {
	ImageView deleteImg; // 删除图标
	TextView nameView; // 名称
	TextView statusView; // 已下架/已售罄
	TextView priceView; // 单价
	TextView subtotalLabel; // 小计
	TextView yuanLabel; // 元
	TextView totalPriceView; // 单价乘以份数
	RelativeLayout rootLayout;
	AddCutLayout countLayout; // 加减数

	CountViewHolder(CartAdapter adapter) {
	}

}

/*
 * Groups the view references of an order detail page for OrderDetailAdapter. The order info, goods
 * list, address and list layout fields are public, while the remark, callback, send time and
 * footer fields are package-private.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.widget.WidgetOrderInfo;
import com.ixvetor.rookie.app.widget.WidgetShanpinQingdan;
import com.ixvetor.rookie.app.widget.WidgetSonghuoDizhi;

public final class OrderPageViews {
	public WidgetOrderInfo orderInfo;
	public WidgetShanpinQingdan goodsList;
	public WidgetSonghuoDizhi addressView;
	public LinearLayout listLayout;
	TextView remarkView;
	TextView callbackView;
	TextView sendTimeView;
	LinearLayout footerLayout;
	final OrderDetailAdapter host;

	public OrderPageViews(OrderDetailAdapter adapter) {
		this.host = adapter;
	}
}

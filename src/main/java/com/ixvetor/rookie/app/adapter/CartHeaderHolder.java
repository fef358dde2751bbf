/*
 * Bundles the widgets of one cart header row (title, WidgetGouWucheSel, detail panel and footer)
 * and keeps the CartAdapter it was made for.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.widget.WidgetGouWucheSel;

/**
 * Holds the views of one cart header row (offers or coupon), including its collapsible detail panel.
 */
final class CartHeaderHolder {
	WidgetGouWucheSel cartWidget;
	RelativeLayout detailPanel;
	LinearLayout footer;
	TextView title;

	private final CartAdapter owner;

	CartHeaderHolder(CartAdapter adapter) {
		this.owner = adapter;
	}

}

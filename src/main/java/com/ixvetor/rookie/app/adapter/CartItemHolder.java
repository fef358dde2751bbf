package com.ixvetor.rookie.app.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.widget.WidgetGouWucheSel;

/**
 * Holds the views of one cart item row, including its collapsible detail panel.
 */
final class CartItemHolder {
	WidgetGouWucheSel cartWidget;
	RelativeLayout detailPanel;
	LinearLayout footer;
	TextView title;

	private final CartAdapter owner;

	CartItemHolder(CartAdapter adapter) {
		this.owner = adapter;
	}

}

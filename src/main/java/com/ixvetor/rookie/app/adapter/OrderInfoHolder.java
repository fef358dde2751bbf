/*
 * Caches an order list row's time, total and state text views and its dashed line for
 * OrderListAdapter. The fields are public so the adapter sets them directly.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

import com.ixvetor.rookie.app.widget.DashedLine;

public final class OrderInfoHolder {
	public TextView timeText;

	public TextView totalText;

	public TextView stateText;

	public DashedLine dashedLine;
    final OrderListAdapter adapter;

    public OrderInfoHolder(OrderListAdapter adapter)
    {
    	this.adapter = adapter;
    }
}

/*
 * Caches the image, title, price, count and button of one row; the adapter clears the button
 * padding once when filling these fields.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 待评价商品列表的ViewHolder
 * 
 */
public final class WeiPingjiaViewHolder {
    final WeiPingjiaAdapter parentAdapter;

    public NetworkImageView picView;
    public TextView titleView;
    public TextView priceView;
    public TextView countView;
    public Button button;

    public WeiPingjiaViewHolder(final WeiPingjiaAdapter adapter) {
    	parentAdapter = adapter;
    }

}

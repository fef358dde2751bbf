/*
 * Caches the title, amount, validity, radio image and minimum-spend views of one selectable coupon
 * row, stored in the row's tag for reuse.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 优惠券选择列表的ViewHolder
 * 
 */
public final class YouHuiQuanSelViewHolder {
    final YouHuiQuanSelAdapter parentAdapter;

	public TextView titleView;
	public TextView priceView;
	public TextView endTimeView;
	public ImageView checkImage;
	public TextView minMoneyView;

    public YouHuiQuanSelViewHolder(final YouHuiQuanSelAdapter adapter) {
    	this.parentAdapter=adapter;
    }

}

/*
 * Caches the title, amount, validity and minimum-spend views of one coupon row, stored in its tag
 * so recycled rows skip lookups.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

/**
 * 优惠券列表的ViewHolder
 * 
 */
public final class YouHuiQuanViewHolder {
    final YouHuiQuanAdapter parentAdapter;

    public TextView titleView;
    public TextView priceView;
    public TextView endTimeView;
    public TextView minMoneyView;

    public YouHuiQuanViewHolder(final YouHuiQuanAdapter adapter) {
    	this.parentAdapter=adapter;
    }

}

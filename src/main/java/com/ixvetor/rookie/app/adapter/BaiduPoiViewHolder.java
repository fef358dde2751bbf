/*
 * Holds the name and address views found once per inflated row, kept in the row's tag for reuse.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

/**
 * 百度地址列表的ViewHolder
 * 
 */
public final class BaiduPoiViewHolder {
	final BaiduPoiAdapter parentAdapter;
    TextView nameView;
    TextView addressView;

    public BaiduPoiViewHolder(final BaiduPoiAdapter adapter){
    	this.parentAdapter=adapter;
    }
}

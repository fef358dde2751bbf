/*
 * Caches the reviewer, time, content and star widget of one review row, kept in the row's tag so
 * reused rows skip the lookups.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

import com.ixvetor.rookie.app.widget.WidgetWuXing;

/**
 * 评价列表的ViewHolder
 * 
 */
public final class PinjiaViewHolder {
    final PinjiaListAdapter parentAdapter;

    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public WidgetWuXing scoreView;

    public PinjiaViewHolder(final PinjiaListAdapter adapter) {
    	parentAdapter = adapter;
    }

}

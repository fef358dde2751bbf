/*
 * Caches the title, time and amount views of one record row, kept in its tag for reuse.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

/**
 * 消费记录列表的ViewHolder
 * 
 */
final class RechargeRecordViewHolder {
    final RechargeRecordAdapter parentAdapter;

    public TextView titleView;
    public TextView timeView;
    public TextView scoreView;

    RechargeRecordViewHolder(final RechargeRecordAdapter adapter) {
    	parentAdapter = adapter;
    }
    
}

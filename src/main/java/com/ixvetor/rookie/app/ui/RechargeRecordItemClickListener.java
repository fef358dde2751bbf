/*
 * Reacts to a choice in the time selector by storing the matching type key and reloading the
 * records from the start.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.WidgetSeltime;

final class RechargeRecordItemClickListener implements WidgetSeltime.ItemClickListener {
    final RechargeRecordActivity activity;

    RechargeRecordItemClickListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClick(int position) {
        // position indexes typeKeys directly, so it must be within that array's bounds.
        activity.selectedType = activity.typeKeys[position];
        activity.isRefresh = true;
        activity.loadRecords("", true);
    }
}

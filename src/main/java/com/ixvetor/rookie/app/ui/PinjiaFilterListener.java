/*
 * Maps a WidgetSeltime position to a timeRange key and reloads the unrated order list from its
 * first page.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.WidgetSeltime;

final class PinjiaFilterListener implements WidgetSeltime.ItemClickListener {
    final PinjiaGuanliActivity activity;

    PinjiaFilterListener(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClick(int pos) {
        // Positions 0, 1 and 2 give month, halfyear and halfyearago. Any other position keeps the
        // previous timeRange but still reloads.
        if (pos == 0) {
            this.activity.timeRange = "month";
        } else if (1 == pos) {
            this.activity.timeRange = "halfyear";
        } else if (2 == pos) {
            this.activity.timeRange = "halfyearago";
        }
        // isFirstLoad makes PinjiaListCallback replace records rather than append to them.
        // Load-more stays off until that first page arrives non-empty.
        this.activity.isFirstLoad = true;
        this.activity.listView.setPullLoadEnable(false);
        this.activity.loadOrders("", this.activity.timeRange, true);
    }
}

/*
 * Click handler that reloads the order list from the first page for the current timeRange,
 * disabling load-more until that new first page arrives.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class PinjiaReloadListener implements View.OnClickListener {
    final PinjiaGuanliActivity activity;

    PinjiaReloadListener(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.isFirstLoad = true;
        this.activity.listView.setPullLoadEnable(false);
        this.activity.loadOrders("", this.activity.timeRange, true);
    }
}

/*
 * Pull handler for the order list. Refresh restarts from the first page, and load-more continues
 * from the last loaded record, both for the current timeRange.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.WeiPingjiaOrderEntity;
import com.ixvetor.rookie.app.widget.XListView;

final class PinjiaRefreshListener implements XListView.IXListViewListener {
    final PinjiaGuanliActivity activity;

    PinjiaRefreshListener(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.isFirstLoad = true;
        this.activity.loadOrders("", this.activity.timeRange, false);
    }

    @Override
    public final void onLoadMore() {
        this.activity.isFirstLoad = false;
        // The id of the last record is the cursor for the next page, so records must be non-empty
        // when this runs.
        this.activity.loadOrders(((WeiPingjiaOrderEntity) this.activity.records.get(this.activity.records.size() - 1)).getId(), this.activity.timeRange, false);
    }
}

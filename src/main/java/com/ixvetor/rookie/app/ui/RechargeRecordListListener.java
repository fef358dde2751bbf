package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.widget.XListView;

/**
 * Pull listener for the recharge record list. isRefresh tells the callbacks whether to replace the
 * list or append to it.
 */
final class RechargeRecordListListener implements XListView.IXListViewListener {
    final RechargeRecordActivity activity;

    RechargeRecordListListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Pages from the id of the last record shown. An empty list falls back to the first page.
     */
    @Override
    public final void onLoadMore() {
        activity.isRefresh = false;

        if (activity.records.isEmpty()) {
            activity.loadRecords("", false);
        } else {
            activity.loadRecords(((RechargeRecordEntity) activity.records.get(activity.records.size() - 1)).getId(), false);
        }
    }

    /**
     * A refresh always restarts from the first page, with an empty id.
     */
    @Override
    public final void onRefresh() {
        activity.isRefresh = true;
        activity.loadRecords("", false);
    }
}

/*
 * Pull-to-refresh and load-more handler for JifenMingxiActivity's XListView. Both set isRefresh
 * and pageIndex before loading, and the data callbacks read them to replace or append results.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

final class JifenMingxiListListener implements XListView.IXListViewListener {
    private final JifenMingxiActivity activity;

    JifenMingxiListListener(JifenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.isRefresh = false;
        // The page advances before the request; the callbacks step it back if this load more
        // fails.
        activity.pageIndex = activity.pageIndex + 1;
        // firstItemSelected, set by the type filter, chooses which loader runs.
        if (activity.firstItemSelected) {
            activity.loadScoreHistory(false);
        } else {
            com.ixvetor.rookie.app.ui.JifenMingxiActivity.loadScoreUsage(activity, false);
        }
    }

    @Override
    public final void onRefresh() {
        activity.isRefresh = true;
        // A refresh always restarts from page 1.
        activity.pageIndex = 1;
        if (activity.firstItemSelected) {
            activity.loadScoreHistory(false);
        } else {
            com.ixvetor.rookie.app.ui.JifenMingxiActivity.loadScoreUsage(activity, false);
        }
    }
}

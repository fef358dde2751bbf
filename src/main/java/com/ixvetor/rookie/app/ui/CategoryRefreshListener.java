/*
 * Pull-to-refresh handler that reloads categories for appContext.kid. Its load-more method is
 * empty, so the list only refreshes as a whole.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.XListView;

final class CategoryRefreshListener implements XListView.IXListViewListener {
    final QuanbuFenleiActivity activity;

    CategoryRefreshListener(QuanbuFenleiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        this.activity.loadCategories(this.activity.appContext.kid);
    }
}

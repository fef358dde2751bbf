/*
 * Applies a page of unrated orders to PinjiaGuanliActivity. isFirstLoad decides whether the page
 * replaces records and toggles the empty view, or is appended to records. Every outcome, including
 * both error kinds, ends with onLoadFinished.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.UnratedOrderListener;

import java.util.ArrayList;

final class PinjiaListCallback implements UnratedOrderListener {
    final PinjiaGuanliActivity activity;

    PinjiaListCallback(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onListLoaded(java.util.List orderList) {
        if (this.activity.isFirstLoad) {
            this.activity.records = orderList;
            // Load-more is enabled only when the first page is non-empty, which keeps onLoadMore
            // from reading the last element of an empty list.
            if (orderList.isEmpty()) {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            } else {
                this.activity.emptyLayout.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.listView.setPullLoadEnable(true);
            }
        } else {
            this.activity.records.addAll(orderList);
        }
        this.activity.adapter.setItems(this.activity.records);
        PinjiaGuanliActivity.onLoadFinished(this.activity);
    }

    @Override
    public final void onResultError() {
        // On a first load, a result error clears the adapter and shows the empty view; on a later
        // page, rows already shown stay.
        if (this.activity.isFirstLoad) {
            this.activity.adapter.setItems(new ArrayList());
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
        }
        PinjiaGuanliActivity.onLoadFinished(this.activity);
    }

    @Override
    public final void onHttpError() {
        // An HTTP error changes no data or visibility; it only finishes the load.
        PinjiaGuanliActivity.onLoadFinished(this.activity);
    }
}

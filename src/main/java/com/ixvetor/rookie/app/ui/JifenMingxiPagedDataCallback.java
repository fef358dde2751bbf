package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.PointRecordListener;

import java.util.ArrayList;
import java.util.List;

final class JifenMingxiPagedDataCallback implements PointRecordListener {
    final JifenMingxiActivity activity;

    JifenMingxiPagedDataCallback(JifenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List records) {
        // Same replace-or-append rule as JifenMingxiDataCallback, with pull loading re-enabled on
        // refresh.
        if (activity.isRefresh) {
            activity.records = records;
            activity.adapter.setItems(activity.records);
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.records.addAll(records);
            activity.adapter.setItems(activity.records);
        }
        // Here onLoadFinished runs only after the records are updated, unlike the error paths.
        JifenMingxiActivity.onLoadFinished(activity);
    }

    @Override
    public final void onNetworkError() {
        JifenMingxiActivity.onLoadFinished(activity);
        // A failed load more keeps the existing records; only a refresh empties them.
        if (activity.isRefresh) {
            activity.records = new ArrayList();
            activity.adapter.setItems(activity.records);
        } else {
            // The failed page is asked for again by the next load more.
            activity.pageIndex = activity.pageIndex - 1;
        }
    }

    @Override
    public final void onServerError() {
        JifenMingxiActivity.onLoadFinished(activity);
        if (activity.isRefresh) {
            activity.records = new ArrayList();
            activity.adapter.setItems(activity.records);
        } else {
            // The failed page is asked for again by the next load more.
            activity.pageIndex = activity.pageIndex - 1;
        }
    }
}

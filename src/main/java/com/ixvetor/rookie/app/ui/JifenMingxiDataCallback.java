package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ScoreHistoryCallback;

import java.util.ArrayList;
import java.util.List;

final class JifenMingxiDataCallback implements ScoreHistoryCallback {
    final JifenMingxiActivity activity;

    JifenMingxiDataCallback(JifenMingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryLoaded(List records) {
        // access$1600 runs first in every outcome.
        JifenMingxiActivity.access$1600(activity);
        // Refresh replaces records with the delivered list and re-enables pull loading. Load more
        // appends to the existing list, which may be one delivered earlier.
        if (activity.isRefresh) {
            activity.records = records;
            activity.adapter.setData(activity.records);
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.records.addAll(records);
            activity.adapter.setData(activity.records);
        }
    }

    @Override
    public final void onNetworkError() {
        JifenMingxiActivity.access$1600(activity);
        // On error, only a refresh shows an empty list; a failed load more leaves the existing
        // records.
        if (activity.isRefresh) {
            activity.records = new ArrayList();
            activity.adapter.setData(activity.records);
        }
    }

    @Override
    public final void onParseError() {
        JifenMingxiActivity.access$1600(activity);
        if (activity.isRefresh) {
            activity.records = new ArrayList();
            activity.adapter.setData(activity.records);
        }
    }
}

/*
 * Receives the result of a score-history request and merges it into JifenMingxiActivity's paged
 * list. The activity's isRefresh flag, set by JifenMingxiListListener before loading, decides the
 * path: a refresh replaces records and re-enables pull loading, while a load more appends. On
 * either error, a refresh empties the list and a load more steps pageIndex back.
 */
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
        // onLoadFinished runs first in every outcome.
        JifenMingxiActivity.onLoadFinished(activity);
        if (activity.isRefresh) {
            // The received list is kept as records itself, so a later load more appends into that
            // same object.
            activity.records = records;
            activity.adapter.setItems(activity.records);
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.records.addAll(records);
            activity.adapter.setItems(activity.records);
        }
    }

    @Override
    public final void onNetworkError() {
        JifenMingxiActivity.onLoadFinished(activity);
        if (activity.isRefresh) {
            activity.records = new ArrayList();
            activity.adapter.setItems(activity.records);
        } else {
            // The failed page is asked for again by the next load more.
            activity.pageIndex = activity.pageIndex - 1;
        }
    }

    @Override
    public final void onParseError() {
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

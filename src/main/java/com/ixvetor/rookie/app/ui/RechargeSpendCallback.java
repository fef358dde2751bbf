/*
 * Handles the result of a spend-record page request for RechargeRecordActivity, with the same
 * three outcomes as the income callback. isRefresh picks replace or append, errors empty the list
 * only on a fresh load, and stopListLoading ends every path.
 */
package com.ixvetor.rookie.app.ui;

import java.util.ArrayList;
import java.util.List;

import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.remote.RechargeRecordListener;

/**
 * Same replace-or-append logic as RechargeIncomeCallback. The only difference is that it passes
 * false as the second argument of setRecords.
 */
final class RechargeSpendCallback implements RechargeRecordListener {
    final RechargeRecordActivity activity;

    RechargeSpendCallback(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed fresh load clears the list. A failed load-more leaves it unchanged.
     */
    @Override
    public final void onHttpError() {
        if (activity.isRefresh) {
            // A new mutable list, since a following load-more page calls addAll on
            // activity.records.
            activity.records = new ArrayList<RechargeRecordEntity>();
            activity.recordAdapter.setRecords(activity.records, false);
        }
        RechargeRecordActivity.stopListLoading(activity);
    }

    @Override
    public final void onRecords(List<RechargeRecordEntity> records) {
        if (!activity.listView.isEnablePullLoad()) {
            // Turning pull-load on resets XListView's loadingMore flag and shows the footer in its
            // idle state, so this happens only while pull-load is currently off.
            activity.listView.setPullLoadEnable(true);
        }

        // isRefresh true means a fresh load, so this page replaces the list instead of extending
        // it.
        if (activity.isRefresh) {
            // Keeps the caller's list object; the next page is appended into it.
            activity.records = records;
            activity.recordAdapter.setRecords(activity.records, false);
        } else {
            // For example, 15 records shown plus a page of 15 gives 30, all passed to the adapter
            // again.
            activity.records.addAll(records);
            activity.recordAdapter.setRecords(activity.records, false);
        }

        // Called on every path, success or error.
        RechargeRecordActivity.stopListLoading(activity);
    }

    @Override
    public final void onResultError() {
        // A failed load-more skips this block, so records stay as they were.
        if (activity.isRefresh) {
            activity.records = new ArrayList<RechargeRecordEntity>();
            activity.recordAdapter.setRecords(activity.records, false);
        }
        RechargeRecordActivity.stopListLoading(activity);
    }
}

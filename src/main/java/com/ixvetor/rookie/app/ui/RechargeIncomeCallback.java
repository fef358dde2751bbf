/*
 * Receives the outcome of a recharge-record page request for RechargeRecordActivity and updates
 * the activity's records, its adapter and the list's loading state. The activity's isRefresh flag,
 * set before the request, decides replace or append, and every outcome ends with stopListLoading.
 * setRecords always gets true from this callback.
 */
package com.ixvetor.rookie.app.ui;

import java.util.ArrayList;
import java.util.List;

import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.remote.ListResultListener;

/**
 * Applies one page of recharge records. It replaces the list when isRefresh is set and appends
 * otherwise.
 */
final class RechargeIncomeCallback implements ListResultListener {
    final RechargeRecordActivity activity;

    RechargeIncomeCallback(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed fresh load clears the list. A failed load-more keeps what is shown.
     */
    @Override
    public final void onHttpError() {
        if (activity.isRefresh) {
            // A fresh mutable list, so a following load-more page can call addAll on
            // activity.records.
            activity.records = new ArrayList<RechargeRecordEntity>();
            activity.recordAdapter.setRecords(activity.records, true);
        }
        RechargeRecordActivity.stopListLoading(activity);
    }

    @Override
    public final void onListLoaded(List records) {
        // Pull-load is switched on once a response with records arrives.
        if (!activity.listView.isEnablePullLoad()) {
            // Checked first because setPullLoadEnable(true) also clears XListView's loadingMore
            // flag and resets the footer, so it is only done while pull-load is off.
            activity.listView.setPullLoadEnable(true);
        }

        if (activity.isRefresh) {
            // The callback's own list object becomes the activity's list, so later pages are
            // appended into that same object.
            activity.records = records;
            activity.recordAdapter.setRecords(activity.records, true);
        } else {
            // Appending changes the current list in place, so that list must be mutable.
            activity.records.addAll(records);
            // The same list is handed to the adapter again after the append; for example, 20 shown
            // plus a page of 20 gives 40.
            activity.recordAdapter.setRecords(activity.records, true);
        }

        // stopListLoading is called on every path, success or error.
        RechargeRecordActivity.stopListLoading(activity);
    }

    @Override
    public final void onResultError() {
        // Same handling as onHttpError: only a fresh load empties the list, and a failed load-more
        // keeps earlier pages.
        if (activity.isRefresh) {
            activity.records = new ArrayList<RechargeRecordEntity>();
            activity.recordAdapter.setRecords(activity.records, true);
        }
        RechargeRecordActivity.stopListLoading(activity);
    }
}

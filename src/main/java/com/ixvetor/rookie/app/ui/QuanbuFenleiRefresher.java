/*
 * Posted as a Runnable to end both the refresh and load-more states of the activity's preview list
 * and stamp it with the current time text.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.TimeUtil;

final class QuanbuFenleiRefresher implements Runnable {
    final QuanbuFenleiActivity activity;

    QuanbuFenleiRefresher(QuanbuFenleiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.previewList.stopRefresh();
        activity.previewList.stopLoadMore();
        activity.previewList.setRefreshTime(TimeUtil.getCurrentTimeText());
    }
}

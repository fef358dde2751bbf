package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailRefreshListener implements View.OnClickListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailRefreshListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click re-sends the stored login account and password through access$1200.
     */
    @Override
    public final void onClick(View v) {
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.access$1200(activity, activity.appContext.getLoginAccount(), activity.appContext.loginPassword);
    }
}

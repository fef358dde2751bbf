package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailRefreshListener implements View.OnClickListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailRefreshListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click re-sends the stored login account and password through login.
     */
    @Override
    public final void onClick(View v) {
        com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.login(activity, activity.appContext.getLoginName(), activity.appContext.loginPwd);
    }
}

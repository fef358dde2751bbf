package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ExchangeListener;
import com.ixvetor.rookie.app.remote.LoginSubmitter;

final class JifenWuDetailPickerCallback implements ExchangeListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailPickerCallback(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * After a successful exchange, logs in again with the stored account and password. The result
     * goes to JifenWuDetailDialogCallback.
     */
    @Override
    public final void onSuccess() {
        LoginSubmitter submitter = new LoginSubmitter(activity);
        submitter.setCallback(new JifenWuDetailDialogCallback(this));
        submitter.login(activity.appContext.getLoginName(), activity.appContext.loginPwd);
    }
}

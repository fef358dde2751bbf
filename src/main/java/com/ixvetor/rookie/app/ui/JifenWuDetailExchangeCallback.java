/*
 * Handles a successful points exchange by logging in again, chaining a LoginSubmitter to
 * JifenWuDetailReloginCallback.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ExchangeListener;
import com.ixvetor.rookie.app.remote.LoginSubmitter;

final class JifenWuDetailExchangeCallback implements ExchangeListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailExchangeCallback(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * After a successful exchange, logs in again with the stored account and password. The result
     * goes to JifenWuDetailReloginCallback.
     */
    @Override
    public final void onSuccess() {
        LoginSubmitter submitter = new LoginSubmitter(activity);
        submitter.setCallback(new JifenWuDetailReloginCallback(this));
        // The login name comes from getLoginName, while the password is read directly from the
        // loginPwd field, so both must be set before an exchange succeeds.
        submitter.login(activity.appContext.getLoginName(), activity.appContext.loginPwd);
    }
}

/*
 * Login listener whose success moves work to the UI thread, where JifenWuDetailScoreCheckTask
 * checks points and picks the exchange flow.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.LoginListener;

final class JifenWuDetailScoreCallback implements LoginListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailScoreCallback(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.runOnUiThread(new JifenWuDetailScoreCheckTask(this));
    }
}

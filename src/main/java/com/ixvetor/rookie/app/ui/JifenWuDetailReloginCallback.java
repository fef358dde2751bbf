/*
 * Second link of the exchange chain: after the re-login started by JifenWuDetailExchangeCallback
 * succeeds, it hands a JifenWuDetailNoopTask to the exchange page's UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.LoginListener;

final class JifenWuDetailReloginCallback implements LoginListener {

    private final JifenWuDetailExchangeCallback parent;

    JifenWuDetailReloginCallback(JifenWuDetailExchangeCallback parent) {
        this.parent = parent;
    }

    /**
     * On login success this only posts a task to the UI thread; no data is read here.
     */
    @Override
    public final void onSuccess() {
        parent.activity.runOnUiThread(new JifenWuDetailNoopTask(this));
    }
}

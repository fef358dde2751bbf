/*
 * Receives the hot exchange list and hands it to TuijianAddTask on the UI thread, because views
 * can only be added there.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.HotExchangeListener;

final class TuijianLoadCallback implements HotExchangeListener {
    final JifenShangcheActivity activity;

    TuijianLoadCallback(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(java.util.List hotList) {
        this.activity.runOnUiThread(new TuijianAddTask(this, hotList));
    }
}

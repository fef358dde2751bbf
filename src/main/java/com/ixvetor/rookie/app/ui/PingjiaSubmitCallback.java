/*
 * Success callback for a score submission that switches to the UI thread with PingjiaSuccessTask,
 * where the toast and finish run.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ScoreListener;

final class PingjiaSubmitCallback implements ScoreListener {
    final PingjiaSubmitListener submitListener;

    PingjiaSubmitCallback(PingjiaSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onSuccess() {
        this.submitListener.activity.runOnUiThread(new PingjiaSuccessTask(this));
    }
}

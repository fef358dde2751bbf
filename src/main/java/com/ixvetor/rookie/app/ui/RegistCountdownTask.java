/*
 * A TimerTask runs on the Timer's own thread, so each tick lowers the countdown there and posts
 * RegistCountdownUiUpdater through runOnUiThread to change views.
 */
package com.ixvetor.rookie.app.ui;

import java.util.TimerTask;

final class RegistCountdownTask extends TimerTask {

    final RegistInputCodeActivity activity;

    RegistCountdownTask(RegistInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdown = activity.countdown - 1;
        activity.runOnUiThread(new RegistCountdownUiUpdater(this));
    }
}

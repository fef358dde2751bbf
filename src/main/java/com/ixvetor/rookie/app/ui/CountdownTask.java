/*
 * Timer tick for the resend-code countdown. It decrements the activity's counter on the timer
 * thread, then posts CountdownUiUpdater to show the new value.
 */
package com.ixvetor.rookie.app.ui;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final FrogetPwdActivity activity;

    CountdownTask(FrogetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdown = activity.countdown - 1;
        activity.runOnUiThread(new CountdownUiUpdater(this));
    }
}

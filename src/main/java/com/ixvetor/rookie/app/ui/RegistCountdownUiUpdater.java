/*
 * Runs on the UI thread after each tick and either restores the resend button once the counter is
 * spent or shows the remaining count.
 */
package com.ixvetor.rookie.app.ui;

final class RegistCountdownUiUpdater implements Runnable {
    final RegistCountdownTask timerTask;

    RegistCountdownUiUpdater(RegistCountdownTask task) {
        timerTask = task;
    }

    @Override
    public final void run() {
        // Using <= rather than == also resets the button if extra ticks push the counter below
        // zero.
        if (timerTask.activity.countdown <= 0) {
            RegistInputCodeActivity.resetResendButton(timerTask.activity);
        } else {
            timerTask.activity.resendText.setText(RegistInputCodeActivity.formatResendText(timerTask.activity.countdown));
        }
    }
}

/*
 * Runs on the UI thread after each countdown tick. At zero or below it restores the code button;
 * otherwise it shows resend text for the remaining count.
 */
package com.ixvetor.rookie.app.ui;

final class CountdownUiUpdater implements Runnable {
    final CountdownTask task;

    CountdownUiUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.countdown <= 0) {
            FrogetPwdActivity.resetCodeButton(task.activity);
        } else
        {
            task.activity.getCodeButton.setText(FrogetPwdActivity.resendText(task.activity.countdown));
        }
    }
}

/*
 * Resets the send-code button once the countdown is zero or below. Otherwise it shows
 * countdownText of the remaining value, for example for a countdown of 59.
 */
package com.ixvetor.rookie.app.ui;

final class CountdownTimerUiUpdater implements Runnable {
	final CountdownTimerTask task;

	CountdownTimerUiUpdater(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.activity.countdown <= 0) {
			task.activity.resetSendCodeButton();
		} else {
			task.activity.sendCodeButton.setText(WeiXinRegistActivity.countdownText(task.activity.countdown));
		}
	}
}

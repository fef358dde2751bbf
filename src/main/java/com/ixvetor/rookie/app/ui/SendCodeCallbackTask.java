/*
 * UI-thread step of SendCodeCallback that starts the countdown through the callback's activity
 * reference.
 */
package com.ixvetor.rookie.app.ui;

final class SendCodeCallbackTask implements Runnable {
	final SendCodeCallback callback;

	SendCodeCallbackTask(SendCodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.startCountdown();
	}
}

/*
 * Runs on the UI thread after ModifyPhoneResultListener posts it, and starts the resend countdown
 * on that listener's screen.
 */
package com.ixvetor.rookie.app.ui;

final class ModifyPhoneCountdownStartTask implements Runnable {
	final ModifyPhoneResultListener listener;

	ModifyPhoneCountdownStartTask(ModifyPhoneResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		XiugaiBandingShouji.startCountdown(listener.shouji);
	}
}

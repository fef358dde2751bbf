/*
 * Shows a server-supplied error message as a one-second toast on the recharge screen.
 * RechargeOrderCallback posts it to the UI thread when the reply code is not 200.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ErrorToastRunnable implements Runnable {

	final RechargeOrderCallback callback;
	private final String message;
	

	ErrorToastRunnable(RechargeOrderCallback callback,
			String message) {
		this.callback = callback;
		this.message = message;
		
	}

	@Override
	public final void run() {
		MessageUtil.showToast(this.callback.activity,
				this.message, 1000);
	}
}

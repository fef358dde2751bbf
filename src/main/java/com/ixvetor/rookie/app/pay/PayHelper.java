/*
 * Payment entry point that keeps the activity and an optional callback. Each pay call starts its
 * own PayThread.
 */
package com.ixvetor.rookie.app.pay;

import android.app.Activity;
import android.os.Handler;

public final class PayHelper {

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	PayCallback	callback;

	/**
	 * This is built together with the helper, so the helper must be created on a thread with a
	 * Looper.
	 */
	Handler	handler	= new PayHandler(this);
	Activity activity;

	public final void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	public final void pay(String info) {
		new PayThread(this, info).start();
	}

}

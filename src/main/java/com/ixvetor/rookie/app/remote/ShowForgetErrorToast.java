/*
 * Runnable posted to the UI thread that shows the server's error message as a long Android toast,
 * reached through outer.outer.context.
 */
package com.ixvetor.rookie.app.remote;

import android.widget.Toast;

final class ShowForgetErrorToast implements Runnable {
	private final String message;

	final ForgetCodeResultHandler outer;

	ShowForgetErrorToast(ForgetCodeResultHandler outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(outer.outer.context, this.message, Toast.LENGTH_LONG)
				.show();
	}
}

/*
 * Runnable that shows the server's "info" text as a toast in the pay-type request's context.
 * PayTypeCallback posts it to the UI thread for a non-"200" code.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowPayTypeMessageTask implements Runnable {
	
	final PayTypeCallback callback;
	private final String message;
	
	ShowPayTypeMessageTask(PayTypeCallback callback, String message){
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.request.context, message, 1000);
	}

}

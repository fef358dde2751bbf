/*
 * Runnable that shows a server-supplied message as a toast, with 1000 as the duration.
 * HotExchangeCallback posts it to the UI thread when the reply code is not "200".
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowHotExchangeMessageTask implements Runnable {
	
	final HotExchangeCallback callback;
	
	private final String message;
	
	ShowHotExchangeMessageTask(HotExchangeCallback callback, String message){
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.request.context, message, 1000);
	}

}

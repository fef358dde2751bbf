/*
 * Shows a server-supplied message as a toast on the callback's activity. HotCityCallback posts it
 * with the "info" text when the response code is not "200".
 */
package com.ixvetor.rookie.app.selcity;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowToastRunnable implements Runnable {

	final HotCityCallback callback;
	private final String message;
	
	ShowToastRunnable(HotCityCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

    @Override
    public final void run() {
        MessageUtil.showToast(callback.activity, message, 1000);
    }

}

/*
 * Runnable that shows the net_connect_err string as a toast in the pay-type request's context.
 * PayTypeCallback posts it to the UI thread on network failure.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowPayTypeNetErrorTask implements Runnable {
	
	final PayTypeCallback callback;
	
	ShowPayTypeNetErrorTask(PayTypeCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.request.context, 
				callback.request.context.getResources().getString(R.string.net_connect_err), 
				1000);
	}

}

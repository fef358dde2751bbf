/*
 * Posted by RechargeOrderCallback when the network fails. It shows the app's connection-error
 * string as a one-second toast on the recharge screen.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

// 网络错误的回调
final class NetErrorRunnable implements Runnable {

	final RechargeOrderCallback callback;

	NetErrorRunnable(RechargeOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		MessageUtil
				.showToast(
						this.callback.activity,
						this.callback.activity
								.getResources().getString(
										R.string.net_connect_err),
						1000);
	}
}

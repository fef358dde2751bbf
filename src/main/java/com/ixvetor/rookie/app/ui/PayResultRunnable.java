/*
 * Reports the recharge outcome on the UI thread and leaves the recharge screen only on success.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class PayResultRunnable implements Runnable {

	final PayResultCallback callback;
	private final String payResult;

	PayResultRunnable(PayResultCallback callback,
			String payResult) {
		this.callback = callback;
		this.payResult = payResult;
	}

	@Override
	public final void run() {
		// Only the exact status "9000" counts as success and closes the screen. Any other value,
		// null included, shows the failure toast and keeps the screen open.
		if ("9000".equals(this.payResult)) {
			
			MessageUtil.showToast(this.callback.activity,
					"充值成功", 1000);
			
			this.callback.activity.finish();
		} else {
			
			MessageUtil.showToast(this.callback.activity,
					"充值失败,请重试", 1000);
		}
	}
}

/*
 * Updates the payment screen after a cancellation: it shows the cancelled status, clears the
 * header's right text and hides the pay area.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class CancelOrderUiRunnable implements Runnable {

	final ChonggongCancelCallback callback;

	CancelOrderUiRunnable(ChonggongCancelCallback callback) {
		this.callback = callback;
	}

	/**
	 * Changes views, so it has to run on the UI thread.
	 */
	public final void run() {

		this.callback.clickListener.activity.statusText
				.setText("订单已取消");
		this.callback.clickListener.activity.headerBar
				.setRightTxt("");
		this.callback.clickListener.activity.gotoPayLayout
				.setVisibility(View.GONE);
	}
}

/*
 * Receives the cancel request's completion and posts a CancelOrderUiRunnable, given this callback,
 * to the activity of the CancelOrderClickListener that created it.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ActionListener;

/**
 * Moves the completion of the cancellation onto the UI thread, since the follow-up changes views.
 */
final class ChonggongCancelCallback implements
		ActionListener {

	final CancelOrderClickListener clickListener;

	ChonggongCancelCallback(CancelOrderClickListener listener) {
		this.clickListener = listener;
	}

	public final void onComplete() {
		this.clickListener.activity.runOnUiThread(new CancelOrderUiRunnable(
				this));
	}
}

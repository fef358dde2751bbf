package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ActionListener;

/**
 * Moves the completion of the cancellation onto the UI thread, since the follow-up changes views.
 */
final class CancelOrderCallback2 implements
		ActionListener {

	final CancelOrderClickListener clickListener;

	CancelOrderCallback2(CancelOrderClickListener listener) {
		this.clickListener = listener;
	}

	public final void onComplete() {
		this.clickListener.activity.runOnUiThread(new CancelOrderUiRunnable(
				this));
	}
}

/*
 * Closes the screen reached through the click listener of DetailDeleteCallback.
 */
package com.ixvetor.rookie.app.ui;

final class FinishRunnable implements Runnable {
	final DetailDeleteCallback callback;

	FinishRunnable(DetailDeleteCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.callback.clickListener.activity.finish();
	}
}

/*
 * Called through DeleteOrderListener once the delete request succeeds. It reads orderName from the
 * confirming listener's activity, removes that name through app.removeAllOrder, then posts
 * FinishRunnable so the page closes on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.DeleteOrderListener;

/**
 * Removes the deleted order from the app's data, then closes the detail page.
 */
final class DetailDeleteCallback implements DeleteOrderListener {

	final DetailDeleteConfirmListener clickListener;

	DetailDeleteCallback(DetailDeleteConfirmListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onDeleted() {

		String ordername = this.clickListener.activity.orderName;

		// The local removal runs before the page is closed, on the callback's thread.
		this.clickListener.activity.app.removeAllOrder(ordername);

		this.clickListener.activity
				.runOnUiThread(new FinishRunnable(
						this));
	}
}

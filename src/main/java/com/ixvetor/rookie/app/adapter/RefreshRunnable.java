/*
 * Runs on the UI thread after a cancellation. It replaces the list adapter's items with the app's
 * full order list and tells the list to redraw.
 */
package com.ixvetor.rookie.app.adapter;

final class RefreshRunnable implements Runnable {
	final OrderCancelConfirmListener parent;

	RefreshRunnable(OrderCancelConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.parent.parent.adapter.items=parent.parent.parent.adapter.app.getAllOrders();
		parent.parent.parent.adapter.notifyDataSetChanged();
	}
}

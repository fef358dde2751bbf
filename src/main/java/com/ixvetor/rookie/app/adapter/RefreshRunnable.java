package com.ixvetor.rookie.app.adapter;

/**
 * Reloads the order list from the application and redraws it.
 */
final class RefreshRunnable implements Runnable {
	final OrderCancelConfirmListener parent;

	RefreshRunnable(OrderCancelConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.parent.adapter.adapter.items=parent.parent.adapter.adapter.app.getAllOrders();
		parent.parent.adapter.adapter.notifyDataSetChanged();
	}
}

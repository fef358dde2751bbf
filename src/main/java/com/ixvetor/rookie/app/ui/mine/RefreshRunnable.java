/*
 * ShopListCallback posts this 2000 ms after a successful load; it calls loadLocalData on that
 * callback's YulanFragment.
 */
package com.ixvetor.rookie.app.ui.mine;

final class RefreshRunnable implements Runnable {
	final ShopListCallback owner;

	RefreshRunnable(ShopListCallback callback) {
		this.owner = callback;
	}

	@Override
	public final void run() {
		this.owner.owner.loadLocalData();
	}
}

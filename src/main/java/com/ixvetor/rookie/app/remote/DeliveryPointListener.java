/*
 * Three outcomes of a delivery point check: network error, failed or unreadable reply, success.
 */
package com.ixvetor.rookie.app.remote;

public abstract interface DeliveryPointListener {
	public abstract void onNetworkError();
	public abstract void onFailure();
	public abstract void onSuccess();
}

/*
 * Notified once a contact delete reply carries code 200.
 */
package com.ixvetor.rookie.app.remote;

public abstract interface ContactDeleteListener {
	public abstract void onDeleted();
}

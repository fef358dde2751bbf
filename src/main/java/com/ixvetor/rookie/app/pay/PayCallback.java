/*
 * Receives the shortened payment result from PayThread, on that background thread.
 */
package com.ixvetor.rookie.app.pay;

public interface PayCallback {
	public void onPayResult(String result);
}

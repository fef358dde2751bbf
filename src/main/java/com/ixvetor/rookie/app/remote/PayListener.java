/*
 * Receives pay outcomes; onBalancePaid fires on the UI thread after a balance payment returns code
 * "200".
 */
package com.ixvetor.rookie.app.remote;

public interface PayListener {
    void onBalancePaid();
    void onPayFinished();
}

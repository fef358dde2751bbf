/*
 * Notified by ExchangeCallback only when an exchange reply carries code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface ExchangeListener {
    void onSuccess();
}

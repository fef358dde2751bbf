/*
 * Callback that RegisterCodeResultHandler invokes when the server reports code "200".
 */
package com.ixvetor.rookie.app.remote;

public abstract interface RegisterCodeListener {
  public abstract void onCodeSent();
}

/*
 * Callback that ForgetCodeResultHandler invokes after the server answers code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface ForgetCodeListener {
  public void onCodeSent();
}

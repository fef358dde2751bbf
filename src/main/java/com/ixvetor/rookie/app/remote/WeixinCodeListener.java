/*
 * Callback that WeixinCodeCallback invokes when the server reports code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface WeixinCodeListener {
  public void onCodeSent();
}

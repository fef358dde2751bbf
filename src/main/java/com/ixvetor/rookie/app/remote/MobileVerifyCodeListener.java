/*
 * Told when a verification code has been sent successfully.
 */
package com.ixvetor.rookie.app.remote;

public interface MobileVerifyCodeListener {
  public void onCodeSent();
}

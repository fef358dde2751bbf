package com.ixvetor.rookie.app.remote;

public interface ForgetCodeListener2 {
  public void onCodeSent();
}

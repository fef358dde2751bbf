/*
 * Runnable posted to the UI thread that shows the fixed success toast once a registration code is
 * sent.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowRegisterSuccessToast implements Runnable {
  final RegisterCodeResultHandler outer;

  ShowRegisterSuccessToast(RegisterCodeResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, "验证码发送成功", 1000);
  }
}

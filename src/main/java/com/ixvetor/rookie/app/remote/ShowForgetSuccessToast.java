/*
 * Runnable posted to the UI thread that shows the fixed success toast after the reset code is
 * sent.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowForgetSuccessToast implements Runnable {
  final ForgetCodeResultHandler outer;

  ShowForgetSuccessToast(ForgetCodeResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, "验证码发送成功", 2000);
  }
}

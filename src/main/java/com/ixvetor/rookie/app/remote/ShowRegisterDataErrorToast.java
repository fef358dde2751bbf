/*
 * Runnable posted to the UI thread that shows a fixed data-error toast when the registration reply
 * cannot be parsed.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowRegisterDataErrorToast implements Runnable {
  final RegisterCodeResultHandler outer;

  ShowRegisterDataErrorToast(RegisterCodeResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, "发送验证码，服务器数据错误", 1000);
  }
}

/*
 * Runnable posted to the UI thread that shows the fixed success toast after the header image
 * upload succeeds.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowUploadSuccessToast implements Runnable {
  final HeaderImageResultHandler outer;

  ShowUploadSuccessToast(HeaderImageResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, "头像上传成功", 1000);
  }
}

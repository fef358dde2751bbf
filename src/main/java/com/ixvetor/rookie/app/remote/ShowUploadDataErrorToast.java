/*
 * Runnable posted to the UI thread that shows a fixed data-error toast when the upload reply
 * cannot be parsed.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowUploadDataErrorToast implements Runnable {
  final HeaderImageResultHandler outer;

  ShowUploadDataErrorToast(HeaderImageResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, "上传头像，服务器数据错误",
        1000);
  }
}

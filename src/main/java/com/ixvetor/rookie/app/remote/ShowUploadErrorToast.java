/*
 * Runnable posted to the UI thread that shows the server's info text as a toast when the upload
 * reply carries a non-200 code.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowUploadErrorToast implements Runnable {
  private final String message;

  final HeaderImageResultHandler outer;

  ShowUploadErrorToast(HeaderImageResultHandler outer, String message) {
    this.outer = outer;
    this.message = message;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context, this.message, 1000);
  }
}

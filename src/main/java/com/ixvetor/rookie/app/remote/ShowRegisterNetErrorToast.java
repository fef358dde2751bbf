/*
 * Runnable posted to the UI thread that shows the net_connect_err string resource as a toast after
 * a registration code request fails on the network.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowRegisterNetErrorToast implements Runnable {
  final RegisterCodeResultHandler outer;

  ShowRegisterNetErrorToast(RegisterCodeResultHandler outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    MessageUtil.showToast(outer.outer.context,
        outer.outer.context.getResources().getString(R.string.net_connect_err),
        1000);
  }
}

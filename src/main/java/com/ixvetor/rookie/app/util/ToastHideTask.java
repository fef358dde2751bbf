/*
 * Cancels MessageUtil's shared toast; showToast posts it after the requested duration.
 */
package com.ixvetor.rookie.app.util;

final class ToastHideTask
  implements Runnable
{
  @Override
  public final void run()
  {
    MessageUtil.toast.cancel();
  }
}

/*
 * When the alert dialog is cancelled, it dismisses the dialog and empties MessageUtil's confirm
 * slot.
 */
package com.ixvetor.rookie.app.util;

import android.content.DialogInterface;

final class AlertDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    MessageUtil.dismissConfirmDialog();
  }
}

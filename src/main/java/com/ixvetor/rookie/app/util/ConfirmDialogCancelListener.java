/*
 * When the confirm dialog is cancelled, it dismisses the dialog and empties MessageUtil's confirm
 * slot.
 */
package com.ixvetor.rookie.app.util;

import android.content.DialogInterface;

final class ConfirmDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    MessageUtil.dismissConfirmDialog();
  }
}

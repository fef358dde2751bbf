/*
 * Cancel button handler for MessageUtil's alert dialog; it closes the dialog and clears the shared
 * slot.
 */
package com.ixvetor.rookie.app.util;

import android.view.View;

final class AlertDialogButtonListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    MessageUtil.dismissConfirmDialog();
  }
}

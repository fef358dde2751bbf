/*
 * Cancel button handler for the confirm dialog; it closes the dialog and clears MessageUtil's
 * slot.
 */
package com.ixvetor.rookie.app.util;

import android.view.View;

final class ConfirmDialogButtonListener
  implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    MessageUtil.dismissConfirmDialog();
  }
}

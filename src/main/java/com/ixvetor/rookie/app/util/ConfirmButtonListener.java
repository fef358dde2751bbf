/*
 * ConfirmDialog attaches this click handler to confirm in input mode. It does nothing while the
 * dialog's callback is null and otherwise reads the input text.
 */
package com.ixvetor.rookie.app.util;

import android.view.View;

final class ConfirmButtonListener
  implements View.OnClickListener
{
  ConfirmButtonListener(ConfirmDialog confirmdialog)
  {
    dialog = confirmdialog;
  }

  @Override
  public final void onClick(View view)
  {
    if (dialog.callback == null)
      return;
    
    dialog.getInputText();
  }

  final ConfirmDialog dialog;
}

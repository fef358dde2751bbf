/*
 * Asks for confirmation before clearing the cart. The dialog is shown first, then a
 * ClearCartConfirmListener is registered with MessageUtil to do the clearing on confirm.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ClearCartClickListener implements android.view.View.OnClickListener {
    final GouWuCheActivity activity;

    ClearCartClickListener(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageUtil.showConfirmDialog(activity, "\u6e05\u7a7a\u8d2d\u7269\u8f66?");
        MessageUtil.setConfirmListener(new ClearCartConfirmListener(this));
    }
}

/*
 * On confirm, closes the dialog and empties the app-wide cart. The refresh comes after clearing,
 * so the cart screen redraws from the emptied cart.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ClearCartConfirmListener implements android.view.View.OnClickListener {
    final ClearCartClickListener parent;

    ClearCartConfirmListener(ClearCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        MessageUtil.dismissConfirmDialog();
        parent.activity.app.clearCart();
        parent.activity.refreshView();
    }
}

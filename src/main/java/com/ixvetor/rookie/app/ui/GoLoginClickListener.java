/*
 * Opens LoginActivity from the cart screen with no extras, unlike CheckoutClickListener, which
 * adds an "info" flag.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class GoLoginClickListener implements View.OnClickListener {
    final GouWuCheActivity activity;

    GoLoginClickListener(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtil.startActivity(activity, LoginActivity.class);
    }
}

/*
 * Sends a logged-in user from the cart to the checkout screen. Otherwise it opens LoginActivity
 * with a boolean extra.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class CheckoutClickListener implements View.OnClickListener {
    final GouWuCheActivity activity;

    CheckoutClickListener(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.app.isLoggedIn()) {
            ActivityUtil.startActivity(activity, JieSuanZhongXinActivity.class);
        } else
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            // The "info" extra set to true is the only difference from GoLoginClickListener's
            // plain login launch.
            intent.putExtra("info", true);
            activity.startActivity(intent);
        }
    }
}

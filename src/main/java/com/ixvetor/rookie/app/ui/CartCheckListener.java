/*
 * Opens the cart screen from the product page. When the app's cart count is zero, it shows a
 * two-second toast instead, so an empty cart screen is never opened from here.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.MessageUtil;

final class CartCheckListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    CartCheckListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.appContext.getCartCount() == 0)
            MessageUtil.showToast(activity, "\u8d2d\u7269\u8f66\u6682\u65e0\u5546\u54c1", 2000);
        else
            ActivityUtil.startActivity(activity, GouWuCheActivity.class);
    }
}

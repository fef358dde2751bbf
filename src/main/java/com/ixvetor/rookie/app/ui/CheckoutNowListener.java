/*
 * Buy-now path: keeps the current cart as the selected items and adds the current order as a
 * temporary item. It then swaps the cart list for the temporary items and opens the cart screen.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class CheckoutNowListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    CheckoutNowListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This must run before setCartList below, which overwrites the cart the selection was
        // taken from.
        activity.appContext.setSelectedItems(activity.appContext.getCartList());
        activity.appContext.addTempItem(activity.order, Integer.valueOf(activity.countAddCut.getCount()).intValue());
        activity.appContext.setCartList(activity.appContext.getTempCartItems());
        ActivityUtil.startActivity(activity, GouWuCheActivity.class);
    }
}

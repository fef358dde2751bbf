/*
 * On click, re-runs GouWuCheActivity.showExtraItems with the coupon header's current spend amount;
 * CartUpdateCallback does the same refresh.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class CartPriceRefreshClickListener implements android.view.View.OnClickListener {
    final GouWuCheActivity activity;

    CartPriceRefreshClickListener(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GouWuCheActivity.showExtraItems(activity, activity.couponHeader.getNowSpendMondy());
    }
}

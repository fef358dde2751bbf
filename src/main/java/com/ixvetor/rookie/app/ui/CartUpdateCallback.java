/*
 * An adapter action callback that re-runs showExtraItems with the coupon header's current spend
 * amount, the same refresh as CartPriceRefreshClickListener.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.adapter.ActionCallback;

final class CartUpdateCallback implements ActionCallback {
    final GouWuCheActivity activity;

    CartUpdateCallback(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        GouWuCheActivity.showExtraItems(activity, activity.couponHeader.getNowSpendMondy());
    }
}

/*
 * Opens the share panel on each click by calling HotFoodBuyActivity's static showShare with the
 * held activity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class HotFoodShareListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    HotFoodShareListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HotFoodBuyActivity.showShare(activity);
    }
}

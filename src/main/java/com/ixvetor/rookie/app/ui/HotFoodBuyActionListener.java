package com.ixvetor.rookie.app.ui;

import android.view.View;

final class HotFoodBuyActionListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    HotFoodBuyActionListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HotFoodBuyActivity.showShare(activity);
    }
}

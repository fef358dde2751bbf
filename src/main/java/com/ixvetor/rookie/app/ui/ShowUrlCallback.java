/*
 * Copies the remark of loaded extra product info into the order's showurl.
 * ProductDetailOpenListener reads that value to decide whether a detail page can open.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.ExtraInfoEntity;
import com.ixvetor.rookie.app.remote.ProductDetailCallback;

final class ShowUrlCallback implements ProductDetailCallback {
    final HotFoodBuyActivity activity;

    ShowUrlCallback(HotFoodBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDetailLoaded(ExtraInfoEntity info) {
        activity.order.setShowurl(info.getRemark());
    }
}

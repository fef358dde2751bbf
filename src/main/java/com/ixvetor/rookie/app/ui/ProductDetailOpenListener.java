/*
 * Opens the product's detail page in LoadUrlActivity, with the order name as title and showurl as
 * the address. ShowUrlCallback fills showurl once detail info arrives.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class ProductDetailOpenListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    ProductDetailOpenListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While showurl is unset or empty, a three-second toast is shown and nothing opens.
        if (StringUtil.isEmpty(activity.order.getShowurl())) {
            MessageUtil.showToast(activity, "\u6682\u65e0\u5546\u54c1\u8be6\u60c5", 3000);
        } else {
            Intent intent = new Intent(activity, LoadUrlActivity.class);
            intent.putExtra("title", activity.order.getName());
            intent.putExtra("url", activity.order.getShowurl());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}

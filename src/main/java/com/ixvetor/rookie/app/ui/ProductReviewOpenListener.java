/*
 * Opens reviews for the current product in PingjiaInfoActivity, keyed by the order id, unless the
 * score count shows there are none.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class ProductReviewOpenListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    ProductReviewOpenListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fixed non-numeric literal is matched first, so that value never reaches the integer
        // parse below.
        if ("\u6682\u65e0".equals(activity.order.getScorenum()))
            MessageUtil.showToast(activity, "\u5f53\u524d\u4ea7\u54c1\u6682\u65e0\u8bc4\u4ef7", 2000);
        else
        if (!StringUtil.isEmpty(activity.order.getScorenum()) && Integer.valueOf(activity.order.getScorenum()).intValue() <= 0) {
            // A numeric count of zero or less also toasts; for example "0" toasts while "3" opens
            // reviews, and an empty count skips the parse and opens them.
            MessageUtil.showToast(activity, "\u5f53\u524d\u4ea7\u54c1\u6682\u65e0\u8bc4\u4ef7", 2000);
        } else
        {
            Intent intent = new Intent(activity, PingjiaInfoActivity.class);
            intent.putExtra("id", activity.order.getId());
            activity.startActivity(intent);
        }
    }
}

/*
 * Validates the review form, then submits it through a new FoodScoreSubmitter whose success
 * callback is PingjiaSubmitCallback. Each failed check shows a one-second toast and stops before
 * any request is made.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.FoodScoreSubmitter;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class PingjiaSubmitListener implements View.OnClickListener {
    final PingjiaTijiaoActivity activity;

    PingjiaSubmitListener(PingjiaTijiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int score = this.activity.scoreWidget.getPinjiaScore();
        // A score of 0 is rejected. Any other value is sent as its decimal string, so 4 becomes
        // "4".
        if (score == 0) {
            MessageUtil.showToast(this.activity, "\u8bf7\u586b\u5199\u8bc4\u4ef7\u5206\u6570", 1000);
            return;
        }
        String comment = this.activity.contentInput.getText().toString();
        if (StringUtil.isEmpty(comment)) {
            MessageUtil.showToast(this.activity, "\u8bf7\u586b\u5199\u8bc4\u4ef7\u5185\u5bb9", 1000);
            this.activity.contentInput.requestFocus();
            return;
        }
        FoodScoreSubmitter submitter = new FoodScoreSubmitter(this.activity);
        // The callback is attached before submitScore starts the request. The product id and order
        // name come from the activity's order.
        submitter.setCallback(new PingjiaSubmitCallback(this));
        submitter.submitScore(this.activity.order.getProductid(), this.activity.order.getOrdername(), String.valueOf(score), comment);
    }
}

/*
 * Runs on the UI thread after login to choose the exchange step. It hides the loading indicator
 * and compares the item's score with the user's. By flag, it then opens the phone dialog, the game
 * area dialog or a coupon confirm dialog; any other flag does nothing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

import java.math.BigDecimal;

final class JifenWuDetailScoreCheckTask implements Runnable {

    final JifenWuDetailScoreCallback parent;

    JifenWuDetailScoreCheckTask(JifenWuDetailScoreCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MessageUtil.dismissLoading();
        BigDecimal userScore = new BigDecimal(parent.activity.appContext.getLoginUser().getScore());
        // For an item of 100 and a user score of 99.5, compareTo returns 1 and the not-enough
        // toast shows; equal scores pass.
        if (new BigDecimal(parent.activity.entity.getScore()).compareTo(userScore) > 0) {
            MessageUtil.showToast(parent.activity, "当前积分不够", 1000);
        } else if ("mobile".equals(parent.activity.flag)) {
            com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.showPhoneDialog(parent.activity);
        } else if ("game".equals(parent.activity.flag)) {
            com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity.openGameAreaDialog(parent.activity);
        } else if ("coupon".equals(parent.activity.flag)) {
            MessageUtil.showConfirmDialog(parent.activity, "确认兑换?");
            MessageUtil.setConfirmListener(new JifenWuDetailConfirmListener(this));
        }
    }
}

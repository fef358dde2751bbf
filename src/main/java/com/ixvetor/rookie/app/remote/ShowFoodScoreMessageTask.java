/*
 * Shows the server's info text for 1000 ms in the food-score submitter's context after a rating
 * reply whose code was not "200".
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowFoodScoreMessageTask implements Runnable {
    final FoodScoreSubmitCallback owner;
    private final String info;

    ShowFoodScoreMessageTask(FoodScoreSubmitCallback callback, String info) {
        this.owner = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.info, 1000);
    }
}

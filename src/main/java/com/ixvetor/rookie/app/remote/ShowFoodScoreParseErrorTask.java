/*
 * Shows a fixed parse-error message for 1000 ms in the food-score submitter's context when the
 * rating reply is not valid JSON.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowFoodScoreParseErrorTask implements Runnable {
    final FoodScoreSubmitCallback owner;

    ShowFoodScoreParseErrorTask(FoodScoreSubmitCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, "产品评价，服务器数据解析错误", 1000);
    }
}

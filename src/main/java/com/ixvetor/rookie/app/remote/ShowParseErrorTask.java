package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowParseErrorTask implements Runnable {
    final FoodScoreCallback2 owner;

    ShowParseErrorTask(FoodScoreCallback2 foodScoreCallback2) {
        this.owner = foodScoreCallback2;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, "产品评价，服务器数据解析错误", 1000);
    }
}

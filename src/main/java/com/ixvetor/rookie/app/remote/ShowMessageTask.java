package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowMessageTask implements Runnable {
    final FoodScoreCallback2 owner;
    private final String info;

    ShowMessageTask(FoodScoreCallback2 foodScoreCallback2, String info) {
        this.owner = foodScoreCallback2;
        this.info = info;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.info, 1000);
    }
}

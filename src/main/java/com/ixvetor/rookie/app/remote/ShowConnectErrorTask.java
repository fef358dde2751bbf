package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowConnectErrorTask implements Runnable {
    final FoodScoreCallback2 owner;

    ShowConnectErrorTask(FoodScoreCallback2 foodScoreCallback2) {
        this.owner = foodScoreCallback2;
    }

    @Override
    public final void run() {
        MessageUtil.showToast(this.owner.owner.context, this.owner.owner.context.getResources().getString(R.string.net_connect_err), 1000);
    }
}

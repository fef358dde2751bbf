package com.ixvetor.rookie.app.ui;

import android.view.View;

final class HuoDongDetailBackListener implements View.OnClickListener {
    final HuoDongDetailActivity activity;

    HuoDongDetailBackListener(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HuoDongDetailActivity.showShare(activity);
    }
}

package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutMarketClickListener implements View.OnClickListener {

    /**
     * 活动
     */
    private final AboutActivity activity;

    /**
     * 创建AboutMarketClickListener
     */
    AboutMarketClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The market scheme opens this app's own store page, keyed by the runtime package name.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK puts the store activity in a separate task.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(goMarket);
    }
}

/*
 * Click handler that opens this app's store details page through a market URI built from the
 * package name. When no activity can handle that URI, it shows a toast asking for a rating
 * instead.
 */
package com.ixvetor.rookie.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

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
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK makes the store screen start in its own task.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a store app, a toast shows instead, as AboutRateClickListener does.
        try {
            activity.startActivity(goMarket);
        } catch (ActivityNotFoundException exception) {
            MessageUtil.showToast(activity, "去应用商店给我评分吧", 2000);
        }
    }
}

/*
 * Opens this app's own store listing when clicked, building a market URI from the package name; if
 * starting it throws, a short toast is shown instead.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class AboutRateClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutRateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception exception) {
            MessageUtil.showToast(activity, "去应用商店给我评分吧", 2000);
        }
    }
}

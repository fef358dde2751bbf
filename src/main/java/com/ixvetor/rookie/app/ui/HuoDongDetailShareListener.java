/*
 * Opens the share panel on each click by calling HuoDongDetailActivity's static showShare with the
 * held activity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class HuoDongDetailShareListener implements View.OnClickListener {
    final HuoDongDetailActivity activity;

    HuoDongDetailShareListener(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HuoDongDetailActivity.showShare(activity);
    }
}

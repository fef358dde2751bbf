/*
 * Stores share info delivered for the about screen on AboutActivity and opens the share UI at once
 * if a share was already requested.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.AppShareEntity;
import com.ixvetor.rookie.app.remote.ShareInfoListener;

final class AboutShareCallback implements ShareInfoListener {
    final AboutActivity activity;

    AboutShareCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareInfo(AppShareEntity shareEntity) {
        activity.shareEntity = shareEntity;
        if (activity.shareRequested)
            AboutActivity.showShare(activity);
        // Cleared on every delivery, so a later load cannot open sharing unprompted.
        activity.shareRequested = false;
    }
}

package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.VersionListener;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.VersionUtil;

final class SecondActivityUpdateListener implements VersionListener {
    final SecondActivity activity;

    SecondActivityUpdateListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNewVersion(final String versionName, final String downloadURL) {
        // The dialog appears only when versionName is a newer version than the installed one, part by
        // part ("2.10" after "2.9"). Equal names show nothing.
        if (VersionUtil.compareVersion(versionName, VersionUtil.getVersionName(activity)) > 0) {
            MessageUtil.showConfirmDialog(activity, "发现新版本,建议立即更新");
            // The listener keeps the download URL for the confirm button.
            MessageUtil.setConfirmListener(new SecondActivityUpdateClickListener(this, downloadURL));
        }
    }
}

/*
 * Starts an APK download into the app cache directory and owns the notification state that
 * ApkDownloadCallback fills in its onStart. The callback then reuses that state during progress,
 * success and failure.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.ixvetor.rookie.app.util.StorageUtil;
import com.lidroid.xutils.HttpUtils;

/**
 * 更新Apk
 */
public final class ApkUpdater {

    Context context;
    /**
     * These three fields stay null until the callback's onStart runs.
     */
    PendingIntent pendingIntent = null;
    NotificationManager notificationManager;
    Notification notification;

    public ApkUpdater(Context context) {
        this.context = context;
    }

    public final void download(String url) {
        // Uses a fixed file name, so each download overwrites the previous one.
        final String apkPath = StorageUtil.getAppCacheDirectory(this.context)
                + "/DeliveryHelper.apk";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url, apkPath, new ApkDownloadCallback(this, apkPath));
    }
}

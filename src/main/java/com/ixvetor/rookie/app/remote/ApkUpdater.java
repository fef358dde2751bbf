package com.ixvetor.rookie.app.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.ixvetor.rookie.app.util.StorageUtil;

/**
 * 更新Apk
 */
public final class ApkUpdater {

    Context context;
    PendingIntent pendingIntent = null;
    NotificationManager notificationManager;
    Notification notification;

    public ApkUpdater(Context context) {
        this.context = context;
    }

    public final void download(String url) {
        final String apkPath = StorageUtil.getAppCacheDirectory(this.context)
                + "/DeliveryHelper.apk";
        com.lidroid.xutils.c httpUtils = new com.lidroid.xutils.c();
        ApkDownloadCallback callback = new ApkDownloadCallback(this, apkPath);
        httpUtils.a(url, apkPath, callback);
    }
}

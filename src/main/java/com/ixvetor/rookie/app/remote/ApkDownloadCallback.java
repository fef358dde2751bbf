/*
 * Drives one APK download through a status-bar notification and, once it completes, hands the file
 * to the system installer. onStart creates the notification objects and stores them in the owning
 * ApkUpdater's fields. onLoading and onFailure reuse those objects, so onStart must run before
 * either of them. onSuccess first checks that the downloaded archive has the same package name and
 * signature set as the installed app, and treats a mismatch like a failed download.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.ui.SecondActivity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/*package*/final class ApkDownloadCallback extends RequestCallBack {

    /**
     * Destination the download writes to; the signature check reads this same path and the
     * installer is given it.
     */
    private final String apkPath;
    final ApkUpdater updater;

    ApkDownloadCallback(ApkUpdater updater, String apkPath) {
        this.updater = updater;
        this.apkPath = apkPath;
    }

    @Override
    public final void onLoading(long total, long current) {

        // Long arithmetic keeps 100 * current from overflowing before the division; for example
        // 500000 of 2000000 bytes gives 25.
        int percent = (int) (100L * current / total);

        this.updater.notification.setLatestEventInfo(this.updater.context,
                "正在下载", percent+"%",
                this.updater.pendingIntent);
        // Notification id 0 matches the one posted in onStart, so each progress update replaces
        // that notification instead of stacking new ones.
        this.updater.notificationManager.notify(0, this.updater.notification);
    }

    @Override
    public final void onSuccess(ResponseInfo t) {
        if (!isSignedLikeInstalledApp()) {
            // Passes empty error text, so the toast shows only the failure prefix and the progress
            // notification is cleared.
            onFailure("");
            return;
        }
        // 取消通知
        this.updater.notificationManager.cancelAll();
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkPath),
                "application/vnd.android.package-archive");
        // Starting the installer from this context and then finishing it requires the updater's
        // context to be an Activity, or the cast below throws ClassCastException.
        this.updater.context.startActivity(i);
        ((Activity) this.updater.context).finish();
    }

    private boolean isSignedLikeInstalledApp() {
        Context ctx = this.updater.context;
        PackageManager pm = ctx.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, has no signatures, or was built for another
        // package name.
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0
                || !ctx.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the check passes only when both
            // signer lists hold exactly the same distinct certificates.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package counts as a mismatch.
            return false;
        }
    }

    @Override
    public final void onStart() {
        this.updater.notificationManager = (NotificationManager) this.updater.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.updater.notification = new Notification();
        Intent notificationIntent = new Intent(this.updater.context,
                SecondActivity.class);
        // Tapping the notification opens SecondActivity.
        this.updater.pendingIntent = PendingIntent.getActivity(
                this.updater.context, 0, notificationIntent, 0);
        this.updater.notification.icon = R.drawable.ic_launcher;
        this.updater.notification.tickerText = "开始下载";
        this.updater.notification.setLatestEventInfo(this.updater.context,
                "配送助手", "0%", this.updater.pendingIntent);
        this.updater.notificationManager.notify(0, this.updater.notification);
    }

    @Override
    public final void onFailure(String error) {
        MessageUtil.showToast(this.updater.context,
                "下载失败" + error, 2000);
        this.updater.notificationManager.cancelAll();
    }
}

/*
 * Deletes a leftover DeliveryHelper.apk from the app cache directory on a background thread
 * started by AppContext.onCreate; a directory with that name is left in place.
 */
package com.ixvetor.rookie.app;

import com.ixvetor.rookie.app.util.StorageUtil;

import java.io.File;

final class ApkCleanupThread extends Thread {

    final AppContext context;

    ApkCleanupThread(final AppContext context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        String path = StorageUtil.getAppCacheDirectory(context.getApplicationContext()) + "/DeliveryHelper.apk";
        File file = new File(path);
        if(file.exists() && file.isFile()) {
            file.delete();
        }
    }

}

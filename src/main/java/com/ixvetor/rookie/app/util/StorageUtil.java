/*
 * Returns a shopapp folder path ending in a slash, on external storage when it is mounted and
 * otherwise in the internal cache dir; nothing is created.
 */
package com.ixvetor.rookie.app.util;

import android.content.Context;
import android.os.Environment;

public final class StorageUtil {
	public static final String getAppCacheDirectory(Context context) {
		String cachepath;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cachepath = Environment.getExternalStorageDirectory() + "/shopapp/";
		} else {
			cachepath = context.getCacheDir().getPath()+"/shopapp/";
		}
		
		return cachepath;
	}
}

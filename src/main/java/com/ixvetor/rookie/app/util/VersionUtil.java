package com.ixvetor.rookie.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixvetor.rookie.app.AppContext;

public final class VersionUtil {

	/**
	 * 当前安装包的版本名；取不到时返回空串（调用方直接比较版本名）
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = ((AppContext) context.getApplicationContext())
				.getPackageInfo2();
		if (info.versionName == null) {
			return "";
		}
		return info.versionName;
	}
}

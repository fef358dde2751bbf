/*
 * Reads the installed version name from AppContext and compares dotted version names segment by
 * segment.
 */
package com.ixvetor.rookie.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixvetor.rookie.app.AppContext;

import java.math.BigInteger;

public final class VersionUtil {

	/**
	 * 当前安装包的版本名；取不到时返回空串（调用方直接比较版本名）
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = ((AppContext) context.getApplicationContext())
				.getPackageInfo();
		if (info.versionName == null) {
			return "";
		}
		return info.versionName;
	}

	/**
	 * 按点分开逐段比较两个版本名，数字段按数值比（"2.10" 比 "2.9" 新），缺的段当 0；
	 * a 较新时为正，相同为 0，较旧为负
	 */
	public static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < x.length || i < y.length; i++) {
			// Missing segments act as 0: "1.0" against "1" compares "0" with "0" and returns 0.
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			// BigInteger keeps long digit runs from overflowing. A segment with letters falls back
			// to String order, so the result is not limited to -1, 0 and 1.
			int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q))
					: p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}

package com.tencent.stat;

import android.content.Context;

/**
 * 替身：腾讯移动分析（Tencent MTA）的统计服务类（混淆名 com.tencent.stat.g，即 StatService）。
 * 空操作：不做统计。
 */
public final class g {

	private g() {
	}

	// 页面恢复（onResume）：空操作
	public static void a(Context context) {
	}

	// 页面暂停（onPause）：空操作
	public static void b(Context context) {
	}
}

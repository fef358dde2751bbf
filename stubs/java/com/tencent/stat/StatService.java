package com.tencent.stat;

import android.content.Context;

/**
 * 替身：腾讯移动分析（Tencent MTA）的统计服务类 com.tencent.stat.StatService。
 * 空操作：不做统计。
 */
public final class StatService {

	private StatService() {
	}

	// 页面恢复（onResume）：空操作
	public static void onResume(Context context) {
	}

	// 页面暂停（onPause）：空操作
	public static void onPause(Context context) {
	}
}

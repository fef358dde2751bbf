package com.tencent.stat;

/**
 * 替身：腾讯移动分析（Tencent MTA）的统计配置类（混淆名 com.tencent.stat.b_2，即 StatConfig）。
 * 空操作：不做统计。
 */
public final class b_2 {

	private b_2() {
	}

	public static void c() {
	}

	public static void p() {
	}

	// 设置上报策略：空操作
	public static void a(StatReportStrategy strategy) {
	}
}

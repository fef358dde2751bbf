package com.tencent.stat;

/**
 * 替身：腾讯移动分析（Tencent MTA）的统计配置类 com.tencent.stat.StatConfig。
 * 空操作：不做统计。
 */
public final class StatConfig {

	private StatConfig() {
	}

	public static void c() {
	}

	public static void p() {
	}

	// 设置上报策略：空操作
	public static void setStatSendStrategy(StatReportStrategy strategy) {
	}
}

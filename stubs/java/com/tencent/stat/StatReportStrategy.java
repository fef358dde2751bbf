package com.tencent.stat;

/**
 * 替身：腾讯移动分析（Tencent MTA）的 com.tencent.stat.StatReportStrategy（上报策略）。
 */
public enum StatReportStrategy {
	/**
	 * Only APP_LAUNCH is defined here; MTA also defines INSTANT, BATCH and other strategies.
	 */
	APP_LAUNCH
}

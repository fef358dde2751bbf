package com.tencent.mm.sdk.constants;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.constants.ConstantsAPI（请求/响应的类型号）。
 */
public final class ConstantsAPI {
	// 登录授权
	public static final int COMMAND_SENDAUTH = 1;
	// 微信支付
	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}

package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.openapi.WXAPIFactory（微信登录与微信支付）。
 * 这里没有微信：isWXAppInstalled / isWXAppSupportAPI 都答 true；
 * sendReq(SendAuth.Req) 与 sendReq(PayReq) 在主线程上启动应用自己的入口 Activity
 * （<包名>.wxapi.WXEntryActivity / <包名>.wxapi.WXPayEntryActivity），Intent 里带着响应；
 * 入口 Activity 调 handleIntent(intent, handler) 时读回响应并调用 handler.onResp(resp)。
 * 缺省的响应是用户取消（BaseResp.ErrCode.ERR_USER_CANCEL）：登录不成功、支付未付款。
 *
 * 测试钩子：只有测试自己的调用才能设成成功，各只用于下一次请求，用过即复位——
 *   WXAPIFactory.setNextAuthCode(String code)：下一次登录授权答 ERR_OK，授权码为 code（null 撤销）；
 *   WXAPIFactory.setNextPayPaid(boolean paid)：下一次支付答 ERR_OK（已付款）（false 撤销）。
 */
public final class WXAPIFactory {
	static volatile String nextAuthCode = null;
	static volatile boolean nextPayPaid = false;

	private WXAPIFactory() {
	}

	/**
	 * appId is ignored here, and so is checkSignature below, whereas the WeChat SDK binds the API
	 * to appId and, with checkSignature, verifies the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiImpl(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApiImpl(context);
	}

	// 测试钩子：下一次登录授权成功，带此授权码
	public static void setNextAuthCode(String code) {
		nextAuthCode = code;
	}

	// 测试钩子：下一次微信支付成功
	public static void setNextPayPaid(boolean paid) {
		nextPayPaid = paid;
	}

	// 取出并复位登录钩子
	static synchronized String takeAuthCode() {
		String code = nextAuthCode;
		nextAuthCode = null;
		return code;
	}

	// 取出并复位支付钩子
	static synchronized boolean takePayPaid() {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		return paid;
	}
}

package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.modelmsg.SendAuth（微信登录授权的请求与响应）。
 */
public final class SendAuth {

	private SendAuth() {
	}

	// 授权请求
	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}

	// 授权响应，成功时 code 为授权码
	public static class Resp extends BaseResp {
		/**
		 * WeChat's Resp also carries state.
		 */
		public String code;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}
}

package com.tencent.mm.sdk.modelbase;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.modelbase.BaseResp（微信回给应用的响应）。
 * errCode 为 ErrCode 里的值。
 */
public abstract class BaseResp {
	public int errCode;

	// 响应类型，见 ConstantsAPI
	public abstract int getType();

	// 错误码
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}

package com.tencent.mm.sdk.modelbase;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.modelbase.BaseReq（发给微信的请求）。
 */
public abstract class BaseReq {

	// 请求类型，见 ConstantsAPI
	public abstract int getType();
}

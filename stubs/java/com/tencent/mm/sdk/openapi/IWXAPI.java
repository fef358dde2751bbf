package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.openapi.IWXAPI（实现见 WXApiImpl，说明见 WXAPIFactory）。
 */
public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

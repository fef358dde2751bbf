package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 替身：微信开放平台旧版 SDK 的 com.tencent.mm.sdk.openapi.IWXAPIEventHandler（入口 Activity 实现它接收响应）。
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}

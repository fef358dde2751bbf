package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.f;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.callback.RequestCallBack。
 * 与混淆名 http.a.d 是同一个类型：成功 a(f) 转成 onSuccess(ResponseInfo)。
 */
public abstract class RequestCallBack extends com.lidroid.xutils.http.a.d {

	// 请求成功
	public abstract void onSuccess(ResponseInfo info);

	@Override
	public final void a(f info) {
		onSuccess(info instanceof ResponseInfo ? (ResponseInfo) info : new ResponseInfo(info.a));
	}
}

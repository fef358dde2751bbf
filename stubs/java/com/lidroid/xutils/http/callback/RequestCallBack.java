/*
 * onFailure takes only the message here, whereas xUtils also passes an HttpException.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.callback.RequestCallBack。所有回调都在主线程调用：
 * 先 onStart()，然后 onLoading(total, current)（进度，可能多次），最后 onSuccess(info)（成功）或 onFailure(String)（失败）各一次。
 */
public abstract class RequestCallBack {

	public RequestCallBack() {
	}

	// 加载进度
	public void onLoading(long total, long current) {
	}

	// 请求成功
	public abstract void onSuccess(ResponseInfo info);

	// 请求开始
	public void onStart() {
	}

	// 请求失败
	public abstract void onFailure(String msg);
}

package com.lidroid.xutils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 替身 com.lidroid.xutils.HttpUtils 的一部分：在主线程上调用请求回调的一步。
 */
final class CallbackRunnable implements Runnable {
	static final int START = 0;
	static final int PROGRESS = 1;
	static final int SUCCESS = 2;
	static final int FAILURE = 3;

	private final RequestCallBack callback;
	private final int kind;
	private final Object value;
	private final long total;
	private final long current;

	CallbackRunnable(RequestCallBack callback, int kind, Object value, long total, long current) {
		this.callback = callback;
		this.kind = kind;
		this.value = value;
		this.total = total;
		this.current = current;
	}

	@Override
	public void run() {
		switch (kind) {
		case START:
			callback.onStart();
			break;
		case PROGRESS:
			// xUtils also passes an isUploading flag.
			callback.onLoading(total, current);
			break;
		case SUCCESS:
			callback.onSuccess(new ResponseInfo(value));
			break;
		default:
			// xUtils also passes an HttpException first.
			callback.onFailure((String) value);
			break;
		}
	}
}

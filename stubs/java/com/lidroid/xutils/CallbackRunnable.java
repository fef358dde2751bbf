package com.lidroid.xutils;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * 替身 com.lidroid.xutils.c 的一部分：在主线程上调用请求回调的一步。
 */
final class CallbackRunnable implements Runnable {
	static final int START = 0;
	static final int PROGRESS = 1;
	static final int SUCCESS = 2;
	static final int FAILURE = 3;

	private final com.lidroid.xutils.http.a.d callback;
	private final int kind;
	private final Object value;
	private final long total;
	private final long current;

	CallbackRunnable(com.lidroid.xutils.http.a.d callback, int kind, Object value, long total, long current) {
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
			callback.b();
			break;
		case PROGRESS:
			callback.a(total, current);
			break;
		case SUCCESS:
			callback.a(new ResponseInfo(value));
			break;
		default:
			callback.b((String) value);
			break;
		}
	}
}

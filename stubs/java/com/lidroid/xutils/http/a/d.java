package com.lidroid.xutils.http.a;

import com.lidroid.xutils.http.f;

/**
 * 替身：xUtils 2 的请求回调基类（混淆名 http.a.d，即 RequestCallBack；
 * http.callback.RequestCallBack 继承本类）。所有回调都在主线程调用：
 * 先 b()（开始），然后 a(total, current)（进度，可能多次），最后 a(f)（成功）或 b(String)（失败）各一次。
 */
public abstract class d {

	public d() {
	}

	// 加载进度
	public void a(long total, long current) {
	}

	// 请求成功
	public abstract void a(f info);

	// 请求开始
	public void b() {
	}

	// 请求失败
	public abstract void b(String msg);
}

package com.tencent.android.tpush;

/**
 * 替身：信鸽推送（Tencent XG push）的注册回调接口（混淆名 com.tencent.android.tpush.c_2）。
 * 替身不推送，从不调用它。
 */
public interface c_2 {

	void a();

	void b();
}

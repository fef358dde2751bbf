package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * 替身 com.tencent.mm.sdk.openapi.IWXAPI 的一部分：在主线程上启动应用的微信入口 Activity。
 */
final class StartEntryRunnable implements Runnable {
	private final Context context;
	private final Intent intent;

	StartEntryRunnable(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		context.startActivity(intent);
	}
}

/*
 * XG push registers the device and reports the result through the callback, but here registration
 * does nothing and the callback never runs.
 */
package com.tencent.android.tpush;

import android.content.Context;

/**
 * 替身：信鸽推送（Tencent XG push）的推送管理类com.tencent.android.tpush.XGPushManager。
 * 空操作：不注册推送。
 */
public final class XGPushManager {

	private XGPushManager() {
	}

	// 注册推送：空操作
	public static void registerPush(Context context, XGIOperateCallback callback) {
	}
}

package com.tencent.android.tpush;

import android.content.Context;

/**
 * 替身：信鸽推送（Tencent XG push）的推送管理类（混淆名 com.tencent.android.tpush.g，即 XGPushManager）。
 * 空操作：不注册推送。
 */
public final class g {

	private g() {
	}

	// 注册推送：空操作
	public static void a(Context context, c_2 callback) {
	}
}

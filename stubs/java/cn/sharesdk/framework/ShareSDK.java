/*
 * initSDK does nothing in this stub, while ShareSDK's own initSDK sets up the SDK for the given
 * context.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * 替身：ShareSDK 的 cn.sharesdk.framework.ShareSDK。空操作（分享面板是项目自己的 app.sharesdk 类）。
 */
public final class ShareSDK {

	private ShareSDK() {
	}

	// 初始化：空操作
	public static void initSDK(Context context) {
	}
}

/*
 * Handles clicks on the share panel: a view carrying a tag first initializes ShareSDK with the
 * activity, and every click, tagged or not, then closes the panel.
 */
package com.ixvetor.rookie.app.sharesdk.theme.classic;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

/**
 * 分享面板的点击: 分享平台交给ShareSDK, 取消或点面板外面则关闭
 */
final class ShareThemeClickListener implements View.OnClickListener {
	final ShareThemeActivity activity;

	ShareThemeClickListener(ShareThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getTag() != null) {
			// 选了分享平台
			ShareSDK.initSDK(activity);
		}
		activity.close();
	}
}

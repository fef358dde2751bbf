/*
 * Implements ContactDeleteListener with a single action: finishing the edit activity once the
 * delete request reports success.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.ContactDeleteListener;

/**
 * 删除送货地址的回调。"地址删除成功"由请求方提示，这里只关闭编辑页；
 * 地址列表在 onActivityResult(300) 中重新加载。
 */
final class ContactDeleteCallback implements ContactDeleteListener {
	final SonHuoDizhiEditActivity activity;

	ContactDeleteCallback(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDeleted() {
		activity.finish();
	}
}

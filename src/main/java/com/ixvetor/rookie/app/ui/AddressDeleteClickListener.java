/*
 * Forwards the click to deleteContact on the edit activity; the listener keeps no state beyond
 * that activity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 编辑页的"删除"按钮：删除当前编辑的地址。
 */
final class AddressDeleteClickListener implements View.OnClickListener {
	final SonHuoDizhiEditActivity activity;

	AddressDeleteClickListener(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.deleteContact();
	}
}

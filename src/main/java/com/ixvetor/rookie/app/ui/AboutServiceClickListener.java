/*
 * Shows a confirm dialog, then registers an AboutServiceConfirmListener wrapping this listener, so
 * the confirm handler can reach the same activity through its parent field.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 客服电话: 先确认, 确认后由AboutServiceConfirmListener拨号
 */
final class AboutServiceClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutServiceClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.showConfirmDialog(this.activity, "拨打客服电话?");
		MessageUtil.setConfirmListener(new AboutServiceConfirmListener(this));
	}
}

/*
 * Runs when the call dialog is confirmed: it dismisses the dialog, reads the service phone number
 * from the application's AppContext, and starts an ACTION_CALL intent with a tel: URI through the
 * parent listener's activity.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 确认后拨打AppContext中的客服电话
 */
final class AboutServiceConfirmListener implements View.OnClickListener {

	final AboutServiceClickListener parent;

	AboutServiceConfirmListener(AboutServiceClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		AppContext appContext = (AppContext) parent.activity.getApplicationContext();
		Intent in = new Intent();
		// 直接拨号
		in.setAction(Intent.ACTION_CALL);
		in.setData(Uri.parse("tel:" + appContext.getService().getTel()));
		parent.activity.startActivity(in);
	}
}

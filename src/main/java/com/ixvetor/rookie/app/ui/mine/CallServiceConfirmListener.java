/*
 * Confirm button of the call-service dialog. It closes the dialog, then starts a call to the
 * service number read from the fragment's app context.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 确认后拨打客服电话
 */
final class CallServiceConfirmListener implements View.OnClickListener {
	final CallServiceClickListener parent;

	CallServiceConfirmListener(CallServiceClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		Intent in = new Intent();
		// 直接拨号
		in.setAction(Intent.ACTION_CALL);
		// The tel: prefix turns the number text into a phone URI; the text is used as given.
		in.setData(Uri.parse("tel:" + parent.fragment.appContext.getService().getTel()));
		parent.fragment.context.startActivity(in);
	}
}

/*
 * Runs when the refund call is confirmed. It closes the confirm dialog, then starts a call to the
 * service phone number taken from appContext. ACTION_CALL dials without a further user step and
 * requires the CALL_PHONE permission; without it, startActivity throws SecurityException.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class DialClickListener implements View.OnClickListener {
	final CallRefundClickListener parent;

	DialClickListener(CallRefundClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.dismissConfirmDialog();
		Intent in = new Intent();
		in.setAction(Intent.ACTION_CALL);
		in.setData(Uri.parse("tel:" + parent.adapter.appContext.getService().getTel()));
		parent.adapter.context.startActivity(in);
	}
}

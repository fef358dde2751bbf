/*
 * On a tap, shows a confirm dialog first. It then registers CallServiceConfirmListener through
 * MessageUtil, which receives the user's answer.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class CallServiceClickListener implements View.OnClickListener {
	final MineFragment fragment;

	CallServiceClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		MessageUtil.showConfirmDialog(this.fragment.context, "拨打客服电话?");
		MessageUtil.setConfirmListener(new CallServiceConfirmListener(this));
	}
}

/*
 * Makes Alipay the chosen recharge method by checking its option and unchecking the Weixin one.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class AlipaySelectListener implements
		View.OnClickListener {

	final ZhanghuChongzhiActivity activity;

	AlipaySelectListener(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.alipayOption.setChecked();
		this.activity.weixinOption.setUnChecked();
	}
}

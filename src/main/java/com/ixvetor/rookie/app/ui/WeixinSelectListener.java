/*
 * Makes Weixin the chosen recharge method by checking its option and unchecking the Alipay one.
 * RechargeSubmitClickListener reads the Alipay option to choose the route.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class WeixinSelectListener implements
		View.OnClickListener {

	final ZhanghuChongzhiActivity activity;

	WeixinSelectListener(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.weixinOption.setChecked();
		this.activity.alipayOption.setUnChecked();
	}
}

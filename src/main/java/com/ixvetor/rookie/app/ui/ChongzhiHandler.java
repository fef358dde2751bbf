/*
 * Shows a message sent to the recharge screen as a one-second toast. It then queries the recharge
 * state again with the stored login name and password.
 */
package com.ixvetor.rookie.app.ui;

import android.os.Handler;
import android.os.Message;

import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 描述: 充值处理器
 */
final class ChongzhiHandler extends
		Handler {

	final ZhanghuChongzhiActivity activity;

	ChongzhiHandler(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a String or null; any other type fails this cast.
		String info = (String) msg.obj;
		MessageUtil.showToast(this.activity, info,
				1000);
		ZhanghuChongzhiActivity.queryRecharge(this.activity, this.activity.appContext.getLoginName(), this.activity.appContext.loginPwd);
	}
}

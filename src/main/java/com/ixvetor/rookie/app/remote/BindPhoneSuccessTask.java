/*
 * Shows the bind-phone success confirmation dialog, using the context reached through owner.owner.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class BindPhoneSuccessTask implements Runnable {
	
	final MobileChangeCallback owner;
	
	BindPhoneSuccessTask(MobileChangeCallback owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		MessageUtil.showConfirmDialog(owner.owner.context, "修改绑定手机号码成功");
	}
}

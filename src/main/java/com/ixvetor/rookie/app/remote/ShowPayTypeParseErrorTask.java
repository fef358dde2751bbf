/*
 * Runnable that shows a fixed data-error toast in the pay-type request's context. PayTypeCallback
 * posts it to the UI thread when parsing fails.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowPayTypeParseErrorTask implements Runnable {
	
	final PayTypeCallback callback;
	
	ShowPayTypeParseErrorTask(PayTypeCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.request.context, "获取支付方式优惠，服务器数据错误", 1000);
	}

}

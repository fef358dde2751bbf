/*
 * Runnable that shows a fixed parse-error toast in the hot exchange request's context.
 * HotExchangeCallback posts it to the UI thread when the reply cannot be parsed.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowHotExchangeParseErrorTask implements Runnable {
	
	final HotExchangeCallback callback;
	
	ShowHotExchangeParseErrorTask(HotExchangeCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		MessageUtil.showToast(callback.request.context, "获取积分推荐，服务器数据解析错误", 1000);
	}

}

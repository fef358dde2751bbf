/*
 * Shows the fixed network-failure toast on the activity that HotCityCallback holds; onNetworkError
 * posts it to the main thread.
 */
package com.ixvetor.rookie.app.selcity;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ShowLoadFailRunnable implements Runnable {

	final HotCityCallback callback;
	
	ShowLoadFailRunnable(HotCityCallback callback) {
		this.callback = callback;
	}
	
    @Override
    public final void run() {
        MessageUtil.showToast(callback.activity, "加载失败，请检查网络连接", 1000);
    }

}

package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.adapter.YouHuiQuanSelAdapter;

final class YouhuiQuanSelAdapterRunnable implements Runnable {

	private final List combos;
	final YouhuiQuanSelDataCallback callback;

	YouhuiQuanSelAdapterRunnable(YouhuiQuanSelDataCallback callback,
			List combos) {
		this.callback = callback;
		this.combos = combos;
	}

	@Override
	public void run() {
		callback.activity.adapter = new YouHuiQuanSelAdapter(
				callback.activity, combos);
		callback.activity.listView.setAdapter(callback.activity.adapter);

		YouhuiQuanSelActivity.stopRefreshing(callback.activity);
	}
}

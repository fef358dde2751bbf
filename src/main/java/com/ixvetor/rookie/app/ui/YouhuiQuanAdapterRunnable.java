package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.adapter.YouHuiQuanAdapter;

final class YouhuiQuanAdapterRunnable implements Runnable {

	private final List combos;
	final YouhuiQuanDataCallback callback;

	YouhuiQuanAdapterRunnable(YouhuiQuanDataCallback callback, List combos) {
		this.callback = callback;
		this.combos = combos;
	}

	@Override
	public void run() {
		callback.activity.adapter = new YouHuiQuanAdapter(callback.activity,
				combos);
		callback.activity.listView.setAdapter(callback.activity.adapter);

		YouhuiQuanActivity.stopRefreshing(callback.activity);
	}
}

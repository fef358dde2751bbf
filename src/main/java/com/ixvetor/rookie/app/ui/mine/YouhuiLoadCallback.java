/*
 * Puts the loaded advert list into the adapter and redraws, replacing any advert list that
 * YouhuiFragment read from preferences.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.remote.AdvertListener;

import java.util.List;

final class YouhuiLoadCallback implements AdvertListener {
	final YouhuiFragment fragment;

	YouhuiLoadCallback(YouhuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAdvertsLoaded(List zhuyeList) {
		this.fragment.adapter.setAdvList(zhuyeList);
		this.fragment.adapter.notifyDataSetChanged();
	}
}

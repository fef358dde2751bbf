/*
 * Marks the entries whose id equals the app's current contact id as selected and hands the list to
 * the adapter. An empty result gives the adapter a fresh empty list instead.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.remote.ContactListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表的回调：有地址时勾选当前地址并显示列表，没有地址时显示空列表。
 * 出错时请求方已提示，这里不做处理。
 */
final class ContactsListCallback implements ContactListener {
	final SonHuoXinxiGuanliActivity activity;

	ContactsListCallback(SonHuoXinxiGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void haveContacts(List<ContactEntity> contacts) {
		ContactEntity current = activity.appContext.getContact();
		// Every entry's flag is rewritten, so a selection left over from an earlier load is
		// cleared. If two entries share the current id, both end up selected.
		for (ContactEntity entity : contacts) {
			if (entity.getId().equals(current.getId())) {
				entity.setSelected(true);
			} else {
				entity.setSelected(false);
			}
		}
		activity.addressAdapter.setItems(contacts);
	}

	@Override
	public final void haveNoContacts() {
		activity.addressAdapter.setItems(new ArrayList());
	}

	@Override
	public final void httpErr() {
	}

	@Override
	public final void resultErr() {
	}
}

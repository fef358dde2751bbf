/*
 * Handles the common-contacts request that ContactsClickListener starts. A contacts result opens
 * SonHuoXinxiGuanliActivity without passing the list on. A no-contacts result opens
 * SonHuoDizhiEditActivity. Neither error callback opens a screen.
 */
package com.ixvetor.rookie.app.ui.mine;

import com.ixvetor.rookie.app.remote.ContactListener;
import com.ixvetor.rookie.app.ui.SonHuoDizhiEditActivity;
import com.ixvetor.rookie.app.ui.SonHuoXinxiGuanliActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

import java.util.List;

final class ContactsCallback implements ContactListener {
	final MineFragment fragment;

	ContactsCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void haveContacts(List contacts) {
		ActivityUtil.startActivity(this.fragment.context,
				SonHuoXinxiGuanliActivity.class);
	}

	@Override
	public final void haveNoContacts() {
		ActivityUtil.startActivity(this.fragment.context,
				SonHuoDizhiEditActivity.class);
	}

	@Override
	public final void httpErr() {
	}

	@Override
	public final void resultErr() {
	}
}

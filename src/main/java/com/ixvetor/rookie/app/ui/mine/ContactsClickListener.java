package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.remote.CommonContactRequest;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When logged in, this requests common contacts, and ContactsCallback picks the list or the editor.
 * Otherwise it opens login.
 */
final class ContactsClickListener implements View.OnClickListener {
	final MineFragment fragment;

	ContactsClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			CommonContactRequest requester = new CommonContactRequest(
					this.fragment.context);
			requester.setListener(new ContactsCallback(this.fragment));
			requester.requestCommonContacts();
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}

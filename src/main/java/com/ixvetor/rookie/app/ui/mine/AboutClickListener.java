/*
 * Opens AboutActivity from the fragment's host context on every click, whatever the login state;
 * MineFragment binds it to its about row.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.ui.AboutActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

final class AboutClickListener implements View.OnClickListener {
	final MineFragment fragment;

	AboutClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityUtil.startActivity(this.fragment.context, AboutActivity.class);
	}
}

/*
 * Dismisses the order detail adapter's pay type dialog when its back button is tapped.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

final class DialogBackListener implements View.OnClickListener {
	final PayTypeOpener host;

	DialogBackListener(PayTypeOpener opener) {
		this.host = opener;
	}

	@Override
	public final void onClick(View view) {
		this.host.host.dialog.dismiss();
	}
}

/*
 * Handles the picker's cancel entry by dismissing the dialog AvatarPickListener stored on the
 * activity; the dialog object stays for reuse.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	final AvatarPickListener picker;

	DialogCancelListener(AvatarPickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.activity.dialog.dismiss();
	}
}

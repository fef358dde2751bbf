/*
 * Opens a picker dialog pinned to the bottom of ZhangHaoGuanliActivity and builds it only on the
 * first click. It stores the dialog in the activity's dialog field, so later clicks reuse it. Its
 * three entries get LocalPickListener, CameraPickListener and DialogCancelListener, and each holds
 * this instance so it can dismiss that same dialog.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

final class AvatarPickListener implements View.OnClickListener {

	/**
	 * Package-private so the entry listeners built with this instance can reach the activity and
	 * its dialog.
	 */
	final ZhangHaoGuanliActivity activity;

	AvatarPickListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The first click inflates and wires the layout; every later click skips straight to
		// show().
		if (activity.dialog == null) {
			activity.dialog = new Dialog(activity,
					R.style.FullHeightDialog);
			View dialogView = LayoutInflater.from(activity).inflate(
					R.layout.dialog_seluserpic, null);
			((TextView) dialogView.findViewById(R.id.sel_from_local)).setOnClickListener(
					new LocalPickListener(this));
			((TextView) dialogView.findViewById(R.id.take_photo)).setOnClickListener(
					new CameraPickListener(this));
			((TextView) dialogView.findViewById(R.id.cancel)).setOnClickListener(
					new DialogCancelListener(this));

			// show the picker at the bottom of the screen
			activity.dialog.getWindow().setGravity(Gravity.BOTTOM);

			// Width is the activity's screenWidth, so the dialog spans the screen, and height
			// wraps the entries.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					activity.screenWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			activity.dialog.setContentView(dialogView, params);
		}

		activity.dialog.show();
	}
}

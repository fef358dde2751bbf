/*
 * Handles the picker's camera entry by closing the shared dialog and then starting the system
 * image-capture activity.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraPickListener implements View.OnClickListener {

	final AvatarPickListener picker;

	CameraPickListener(AvatarPickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.activity.dialog.dismiss();

		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture result comes back to the activity with request code 1.
		picker.activity.startActivityForResult(camera, 1);
	}
}

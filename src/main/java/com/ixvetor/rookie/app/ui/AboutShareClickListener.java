/*
 * Chooses between fetching share info and showing the share panel, based on whether the activity
 * already holds a shareEntity. The same click can lead to either path.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * If shareEntity is still null, share info is requested; otherwise the UI is updated from the
 * data already loaded.
 */
final class AboutShareClickListener implements
		View.OnClickListener {
	
	final AboutActivity activity;
	
	AboutShareClickListener(AboutActivity shopActivity) {
		this.activity = shopActivity;
	}

	@Override
	public final void onClick(View v) {

		if (this.activity.shareEntity == null) {
			// The flag is set before the check starts.
			this.activity.shareRequested = true;
			this.activity.loadShareInfo();
		} else {
			AboutActivity.showShare(this.activity);
		}
	}
}

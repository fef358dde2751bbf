/*
 * Starts the APK download when the user accepts the update prompt, closing the dialog first. The
 * address is the one captured when VersionCheckCallback built this listener.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.ApkUpdater;
import com.ixvetor.rookie.app.util.MessageUtil;

final class UpdateClickListener implements
		View.OnClickListener {

	final VersionCheckCallback callback;
	private final String downloadUrl;

	UpdateClickListener(VersionCheckCallback callback,
			String downloadUrl) {

		this.callback = callback;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void onClick(View v) {

		MessageUtil.dismissConfirmDialog();

		new ApkUpdater(this.callback.activity)
				.download(this.downloadUrl);
	}
}

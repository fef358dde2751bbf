/*
 * Reacts to the server's latest version for the About screen. A newer version brings up an update
 * prompt wired to UpdateClickListener; otherwise a toast says the app is current.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.VersionListener;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.VersionUtil;

final class VersionCheckCallback implements VersionListener {

	final AboutActivity activity;

	VersionCheckCallback(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNewVersion(String versionName, String downloadUrl) {

		// The names are compared part by part, numbers by value; for example, "1.10" is newer
		// than "1.9".
		if (VersionUtil.compareVersion(versionName,
				VersionUtil.getVersionName(this.activity)) > 0) {

			MessageUtil.showConfirmDialog(this.activity, "发现新版本,建议立即更新");
			// The download address travels with the listener, so it is used only if the user
			// confirms.
			MessageUtil.setConfirmListener(new UpdateClickListener(this,
					downloadUrl));
		} else {

			// Equal versions land here too: server 2.0.1 against installed 2.0.1 compares to 0.
			MessageUtil.showToast(this.activity, "当前是最新版本", 2000);
		}
	}
}

/*
 * Receives the avatar bitmap from BitmapLoader. It hands the bitmap, with its URL as cache key, to
 * the UI thread through runOnUiThread, so the view is updated there whichever thread delivers it.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixvetor.rookie.app.remote.BitmapCallback;

final class AvatarLoadCallback implements BitmapCallback {
	final MineFragment fragment;
	private final String imageUrl;

	AvatarLoadCallback(MineFragment fragment, String imageUrl) {
		this.fragment = fragment;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		((Activity) this.fragment.context).runOnUiThread(new AvatarUpdateRunnable(
				this, bitmap, this.imageUrl));
	}
}

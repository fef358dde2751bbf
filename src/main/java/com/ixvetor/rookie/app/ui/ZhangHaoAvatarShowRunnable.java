/*
 * UI-thread step after an avatar upload. It draws the activity's avatarBitmap in the avatar view,
 * then stores it in the bitmap cache under the login user's header image value.
 */
package com.ixvetor.rookie.app.ui;

final class ZhangHaoAvatarShowRunnable implements Runnable {

	final ZhangHaoAvatarUploadCallback callback;

	ZhangHaoAvatarShowRunnable(ZhangHaoAvatarUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.avatarImage
				.setMap(callback.activity.avatarBitmap);
		callback.activity.avatarImage.postInvalidate();

		callback.activity.appContext.getBitmapCache().put(
				callback.activity.appContext.getLoginUser()
						.getHeaderimages(),
				callback.activity.avatarBitmap);
	}
}

package com.ixvetor.rookie.app.ui;

final class ZhangHaoMapRunnable implements Runnable {

	final ZhangHaoMapCallback callback;

	ZhangHaoMapRunnable(ZhangHaoMapCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.avatarImage
				.setMap(callback.activity.avatarBitmap);
		callback.activity.avatarImage.postInvalidate();

		callback.activity.appContext.getImageCache().put(
				callback.activity.appContext.getUser()
						.getHeaderimages(),
				callback.activity.avatarBitmap);
	}
}

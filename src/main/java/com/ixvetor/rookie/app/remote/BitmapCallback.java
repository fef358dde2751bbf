package com.ixvetor.rookie.app.remote;

import android.graphics.Bitmap;

/**
 * bitmap加载接口
 * 
 */
public interface BitmapCallback {

	/**
	 * 图片加载完成
	 * 
	 * @param bitmap
	 *            加载并缩放后的图片
	 */
	public void onBitmapLoaded(Bitmap bitmap);

}

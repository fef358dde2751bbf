/*
 * Closes the avatar chooser dialog, then starts the system image picker with crop extras under
 * request code 2.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从本地相册选择头像
 */
final class LocalPickListener implements View.OnClickListener {

	final AvatarPickListener picker;

	LocalPickListener(AvatarPickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.activity.dialog.dismiss();

		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 选图后裁剪成正方形，裁剪结果写到缓存里的 caijianpic.jpg；没有返回data时从裁剪文件读取
		intent.putExtra("crop", "true");
		// aspectX and aspectY of 1 ask for a 1:1 crop. Because return-data is false, the cropped
		// image is written to cropImageUri instead of being returned in the result intent.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(picker.activity.cropImageUri));
		picker.activity.startActivityForResult(intent, 2);
	}
}

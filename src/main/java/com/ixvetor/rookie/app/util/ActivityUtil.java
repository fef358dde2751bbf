/*
 * Opens a screen by class with one call.
 */
package com.ixvetor.rookie.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvetor.rookie.app.R;

public final class ActivityUtil {

	/**
	 * 打开指定页面；从Activity打开时使用应用统一的左滑切换动画
	 */
	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		// overridePendingTransition exists only on Activity and must follow startActivity, so
		// other contexts open the screen without the slide.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}

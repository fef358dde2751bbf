/*
 * Converts a fixed 20 dp padding to pixels and looks up the status bar height through reflection.
 */
package com.ixvetor.rookie.app.util;

import android.content.Context;

import java.lang.reflect.Field;

public final class DisplayUtil {
	private final static int SYSTEM_PADDING=20;
	
	public static int getDefaultPaddingPx(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		
		// Adding 0.5 rounds to the nearest pixel: density 2.625 gives 52.5 + 0.5 = 53 px.
		return (int) (SYSTEM_PADDING * scale + 0.5F);
	}

	public static int getStatusBarHeight(Context context) {
		Class dimenClass;
		Object object;
		Field field;
		int resId = 0;

		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			object = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");
			String statusBarStr = field.get(object).toString();

			resId = Integer.parseInt(statusBarStr);
			return context.getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();

			return 0;
		}

	}
}

package com.ixvetor.rookie.app.util;

import android.content.Context;

import java.lang.reflect.Field;

public final class DisplayUtil {
	private final static int SYSTEM_PADDING=20;
	
	public static int getDefaultPaddingPx(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		
		return (int) (SYSTEM_PADDING * scale + 0.5F);
	}

	public static int getStatusBarHeight(Context context) {
		Class class1;
		Object object;
		Field field;
		int statusbarheight;
		int height = 0;

		try {
			class1 = Class.forName("com.android.internal.R$dimen");
			object = class1.newInstance();
			field = class1.getField("status_bar_height");
			String statusBarStr = field.get(object).toString();

			height = Integer.parseInt(statusBarStr);
			statusbarheight = context.getResources().getDimensionPixelSize(height);

			return statusbarheight;
		} catch (Exception e) {
			e.printStackTrace();

			return 0;
		}

	}
}

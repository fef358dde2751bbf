/*
 * Formats the current local time as hour:minute:second without zero padding, so 9:05:03 becomes
 * 9:5:3.
 */
package com.ixvetor.rookie.app.util;

import java.util.Calendar;

public final class TimeUtil {

	public static String getCurrentTimeText() {
		Calendar calendar=Calendar.getInstance();
		
		StringBuffer buff=new StringBuffer()
			.append(calendar.get(Calendar.HOUR_OF_DAY))
			.append(":")
			.append(calendar.get(Calendar.MINUTE))
			.append(":")
			.append(calendar.get(Calendar.SECOND));
		
		return buff.toString();
	}
}

/*
 * Caches the two TextViews of one city row so CityAdapter.getView can reuse recycled rows.
 */
package com.ixvetor.rookie.app.selcity;

import android.widget.TextView;

final class CityViewHolder {
	TextView catalogView;
	TextView titleView;
}

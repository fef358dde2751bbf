/*
 * Row holder kept in the view tag so AreaNameAdapter can rebind a recycled row without looking its
 * name view up again.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

final class AreaNameHolder {
	TextView nameView;
	final AreaNameAdapter adapter;

	AreaNameHolder(AreaNameAdapter adapter) {
		this.adapter = adapter;
	}
}

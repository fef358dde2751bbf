/*
 * View holder caching a points-record row's title, time and score text views.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

final class RecordHolder {
	TextView title;
	TextView time;
	TextView score;

	private final PointsRecordAdapter owner;

	RecordHolder(PointsRecordAdapter adapter) {
		this.owner = adapter;
	}

}

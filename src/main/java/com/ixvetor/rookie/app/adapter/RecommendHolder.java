/*
 * View holder caching one recommendation row's image, title, points text and button views, along
 * with its owning adapter.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class RecommendHolder {
	NetworkImageView picture;
	TextView title;
	TextView count;
	Button button;

	private final PointsRecommendAdapter owner;

	RecommendHolder(PointsRecommendAdapter adapter) {
		this.owner = adapter;
	}

}

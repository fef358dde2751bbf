package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.ui.JifenDuihuanWuDetailActivity;

/**
 * Opens the redemption-item detail screen for one recommendation and then applies a left-push
 * transition. The entity goes in as "duihuaninfo" and the adapter's current flag as "flag".
 */
final class RecommendClickListener implements View.OnClickListener {
	private final JiFenTuijianEntity entity;
	private final PointsRecommendAdapter owner;

	RecommendClickListener(PointsRecommendAdapter adapter, JiFenTuijianEntity entity) {
		this.owner = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,
				JifenDuihuanWuDetailActivity.class);
		intent.putExtra("duihuaninfo", entity);
		intent.putExtra("flag", owner.flag);
		// The context must be an Activity, because the next statement casts it for the transition
		// override.
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}

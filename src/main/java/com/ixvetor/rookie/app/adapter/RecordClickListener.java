/*
 * Click handler attached to each points-record row. It keeps its owning adapter only to reach that
 * adapter's context.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.ui.JifenDuihuanDetailActivity;

final class RecordClickListener implements View.OnClickListener {
	private final PointsRecordAdapter owner;

	RecordClickListener(PointsRecordAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onClick(View v) {
		// 只创建 Intent，不启动页面
		new Intent(owner.context, JifenDuihuanDetailActivity.class);
	}

}

package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.selcity.XuanzeChengshiActivity;

/**
 * 点击城市一栏打开选择城市页；选中的城市以结果码 110 和 "city" 返回，由 onActivityResult 填入。
 */
final class CitySelectClickListener implements View.OnClickListener {
	final SonHuoDizhiEditActivity activity;

	CitySelectClickListener(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, XuanzeChengshiActivity.class);
		activity.startActivityForResult(intent, 110);
		// 页面切换动画效果
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

/*
 * Starts XuanzeChengshiActivity for a result from whichever Activity this listener was built with,
 * using a left-slide transition.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.selcity.XuanzeChengshiActivity;

/**
 * 点击城市一栏（收货地址编辑页、主界面标题栏）打开选择城市页；选中的城市以结果码 110 和 "city" 返回，由 onActivityResult 填入。
 */
final class CitySelectClickListener implements View.OnClickListener {
	final Activity activity;

	CitySelectClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, XuanzeChengshiActivity.class);
		// Each host activity's onActivityResult must handle request code 110, because this one
		// code is used for every activity that shares the listener.
		activity.startActivityForResult(intent, 110);
		// 页面切换动画效果
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

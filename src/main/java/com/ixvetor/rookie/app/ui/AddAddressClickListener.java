/*
 * Opens SonHuoDizhiEditActivity with no address extra, so the page creates a new entry, and
 * applies a left-slide transition.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;

/**
 * 标题栏的"+"：打开送货地址新增页（不带 "address"）。返回后在 onActivityResult(300) 中重新加载列表。
 */
final class AddAddressClickListener implements View.OnClickListener {
	final SonHuoXinxiGuanliActivity activity;

	AddAddressClickListener(SonHuoXinxiGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SonHuoDizhiEditActivity.class);
		// Request code 300 must match the value checked in onActivityResult, or the list is not
		// reloaded after returning.
		activity.startActivityForResult(intent, 300);
		// 页面切换动画效果
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}

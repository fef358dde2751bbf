/*
 * Handles the search button of the address edit screen. An empty query gets a toast and the focus;
 * otherwise a loading dialog is shown and the POI search runs with the city text.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

/**
 * 搜索框的"搜索"：在当前城市的配送范围内搜索输入的地址，结果在 onPoiSearched 中打开选择区域页。
 */
final class SearchClickListener implements View.OnClickListener {
	final SonHuoDizhiEditActivity activity;

	SearchClickListener(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String query = activity.searchAddress.getMyText();
		if (StringUtil.isEmpty(query)) {
			MessageUtil.showToast(activity, "请输入搜索地址", 1000);
			activity.searchAddress.edtRequestFocus();
			// Returns before the dialog, so nothing needs dismissing for an empty query.
			return;
		}
		MessageUtil.showLoadingDialog(activity, "加载中...", true);
		activity.searchPoi(query, activity.cityText.getText().toString());
	}
}

/*
 * Footer row for XListView with one hint line in a fixed-height inner layout. XListView shows it,
 * hides it and switches its text between idle and loading.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XListView的底部: 点击或滚到底部时加载更多
 */
final class XListViewFooter extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_LOADING = 1;

	private final LinearLayout content;
	private final TextView hintView;
	private final int contentHeight;

	XListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// 50 dp in pixels; at density 2 this is 100 px, the height that show() restores.
		contentHeight = (int) (50 * density);

		content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		content.setGravity(Gravity.CENTER);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

		hintView = new TextView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setGravity(Gravity.CENTER);
		content.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		setState(STATE_NORMAL);
	}

	/**
	 * Any state other than STATE_LOADING shows the idle text.
	 */
	final void setState(int state) {
		if (state == STATE_LOADING) {
			hintView.setText("正在加载...");
		} else {
			hintView.setText("查看更多");
		}
	}

	/**
	 * 隐藏时高度为0, 不占列表底部的位置
	 */
	final void hide() {
		// The footer stays attached to the list. Zero height plus GONE removes its space without
		// detaching it, so show() can bring it back.
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = 0;
		content.setLayoutParams(lp);
		content.setVisibility(View.GONE);
	}

	final void show() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = contentHeight;
		content.setLayoutParams(lp);
		content.setVisibility(View.VISIBLE);
	}
}

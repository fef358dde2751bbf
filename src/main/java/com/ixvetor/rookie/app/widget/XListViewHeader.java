/*
 * Pull-down header for XListView. The outer container's layout height is the visible height that
 * XListView changes during a drag. The inner content keeps a fixed height and sits at the
 * container's bottom, so pulling reveals it from the bottom up. setState only changes the hint
 * text.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XListView的下拉头部: 可见高度随下拉变化, 内容贴底显示
 */
final class XListViewHeader extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	private final LinearLayout container;
	private final LinearLayout content;
	private final TextView hintView;
	private final TextView timeView;
	private final int contentHeight;
	/**
	 * -1 matches no state, so the constructor's setState(STATE_NORMAL) always sets the text.
	 */
	private int state = -1;

	XListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		contentHeight = (int) (60 * density);

		// 高度可变的外层
		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		container.setGravity(Gravity.BOTTOM);
		// Starts at zero height, so the header stays hidden until a pull.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		// 固定高度的提示内容
		content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		content.setGravity(Gravity.CENTER);
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));

		hintView = new TextView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setGravity(Gravity.CENTER);
		content.addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		timeView = new TextView(context);
		timeView.setTextColor(Color.GRAY);
		timeView.setTextSize(12);
		timeView.setGravity(Gravity.CENTER);
		timeView.setVisibility(View.GONE);
		content.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		setState(STATE_NORMAL);
	}

	final void setState(int newState) {
		// Repeat calls, which come once per move event, leave the text alone.
		if (newState == state) {
			return;
		}
		switch (newState) {
		case STATE_READY:
			hintView.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			hintView.setText("正在加载...");
			break;
		default:
			hintView.setText("下拉刷新");
			break;
		}
		state = newState;
	}

	final void setVisibleHeight(int height) {
		// A drag back up can push the sum below zero; clamping here just collapses the header.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	final int getVisibleHeight() {
		// Reads the layout params, so it returns the last value set even before the next layout
		// pass.
		return container.getLayoutParams().height;
	}

	final int getContentHeight() {
		return contentHeight;
	}

	final void setContentVisible(boolean visible) {
		// Uses INVISIBLE rather than GONE, so the content keeps its height inside the container.
		content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	final void setRefreshTime(String time) {
		timeView.setText("最后更新：" + time);
		timeView.setVisibility(View.VISIBLE);
	}
}

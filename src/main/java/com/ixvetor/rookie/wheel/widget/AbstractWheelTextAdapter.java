/*
 * Supplies WheelView with one single-line, centred TextView per item. Subclasses give the count
 * and the text, getItem builds or reuses the view, and configureTextView restyles it on every
 * call, so a size from setTextSize applies from the next getItem onward.
 */
package com.ixvetor.rookie.wheel.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器: 每一项是一个TextView
 */
public abstract class AbstractWheelTextAdapter {

	/** 默认文字颜色 */
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	/** 默认文字大小 */
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第index项的文字
	 */
	public abstract CharSequence getItemText(int index);

	/**
	 * 项数
	 */
	public abstract int getItemsCount();

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 第index项的视图, 超出范围时返回null
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Indices outside 0..count-1 yield null. WheelView's onDraw asks for up to three rows
		// beyond each end and skips these nulls.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view;
		// Any TextView passed back in is restyled and refilled, so a single view can serve every
		// row in turn.
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			view = new TextView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		configureTextView(view);
		CharSequence text = getItemText(index);
		// A null item text is shown as an empty row.
		view.setText(text == null ? "" : text);
		return view;
	}

	/**
	 * 设置每一项的文字样式, 子类可以覆盖
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
	}
}

/*
 * Numbers the wheel's rows from minValue upward, one per step, unless a values list is set; then
 * that list's size and toString values replace the range entirely.
 */
package com.ixvetor.rookie.wheel.widget;

import java.util.List;

import android.content.Context;

/**
 * 数字滚轮适配器: 默认显示 minValue 到 maxValue, 设置了 values 时显示 values
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private int minValue;
	private int maxValue;
	private List<Object> values;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * 用给定的值代替数字范围
	 */
	public void setValues(List<Object> values) {
		this.values = values;
	}

	/**
	 * 超出范围时返回null
	 */
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			if (values != null) {
				return values.get(index).toString();
			}
			return Integer.toString(minValue + index);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		if (values != null) {
			return values.size();
		}
		// The range is inclusive: minValue 1 and maxValue 12 give 12 rows, row 0 showing "1" and
		// row 11 showing "12". If maxValue is below minValue the count is zero or negative, and
		// every index falls outside it.
		return maxValue - minValue + 1;
	}
}

/*
 * List adapter for points-usage records, showing each record's title, time and score. Rows reuse a
 * RecordHolder kept in the view tag. The score text is coloured by its sign: negative in orange,
 * zero or positive in green. setItems swaps the list and triggers a redraw, and every row gets a
 * RecordClickListener.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.PointRecord;
import com.ixvetor.rookie.app.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public final class PointsRecordAdapter extends BaseAdapter {

	/**
	 * Must hold PointRecord objects. A null list is treated as empty.
	 */
	private List items;
	private LayoutInflater inflater;
	Context context;
	private int positiveColor, negativeColor;

	public PointsRecordAdapter(Context context, List items) {
		this.context = context;
		// 获取数据
		this.items = items;
		// 获取服务
		Resources res = context.getResources();
		positiveColor = res.getColor(R.color.genzong_green);
		negativeColor = res.getColor(R.color.orange);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 更新读取后的数据

	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RecordHolder holder = null;
		// 绑定View
		if (view == null) {
			view = inflater.inflate(R.layout.item_jifen_userecord, null);
			holder = new RecordHolder(this);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.score = (TextView) view.findViewById(R.id.score);
			view.setTag(holder);
		} else {
			holder = (RecordHolder) view.getTag();
		}
		// 绑定数据
		PointRecord record = (PointRecord) items.get(position);
		// The record fields supply the title, the time and the points text.
		holder.title.setText(record.getTitle());
		holder.time.setText(record.getTime()); // 时间
		holder.score.setText(record.getScore()); // 积分数
		// An empty score counts as zero. Any other text must be a valid decimal, or the BigDecimal
		// constructor throws NumberFormatException.
		BigDecimal score = StringUtil
				.isEmpty(record.getScore()) ? new BigDecimal(0)
				: new BigDecimal(record.getScore());
		//改变积分评价
		int result = score.compareTo(new BigDecimal(0));
		// For example, "-15" compares below zero and turns orange, while "0" and "30" stay green.
		if (result < 0) {
			holder.score.setTextColor(negativeColor);
		} else {
			holder.score.setTextColor(positiveColor);
		}

		// A new listener is created on every bind.
		view.setOnClickListener(new RecordClickListener(this));

		return view;
	}
}

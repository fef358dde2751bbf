/*
 * List adapter that shows one row per order, with its time, total and state text. Rows are
 * inflated once and reused through an OrderInfoHolder kept in the view tag. Each bind attaches a
 * detail click listener for the row's entity, and cancelled orders also get a long-click listener.
 * setItems swaps the list and triggers a redraw.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.widget.DashedLine;

import java.util.List;

public final class OrderListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int orangeColor;
	/**
	 * Must hold AllOrderEntity objects, since getView casts each element. A null list counts as
	 * empty.
	 */
	List items;
	Context context;
	AppContext app;

	public OrderListAdapter(Context context) {
		// 获取服务
		this.context = context;
		app = (AppContext) context.getApplicationContext();
		Resources res = context.getResources();
		this.orangeColor = res.getColor(R.color.orange);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 更新数据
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
		// Returns the position itself, not the entity, so callers receive an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderInfoHolder holder = null;
		// 绑定View
		if (view == null) {
			view = inflater.inflate(R.layout.item_allorder, null);
			holder = new OrderInfoHolder(this);
			holder.timeText = (TextView) view
					.findViewById(R.id.order_time_value);
			holder.totalText = (TextView) view
					.findViewById(R.id.order_price_value);
			holder.stateText = (TextView) view
					.findViewById(R.id.order_states_value);
			holder.dashedLine = (DashedLine) view
					.findViewById(R.id.dashenline);
			view.setTag(holder);
		} else {
			// A reused row already carries its holder in the tag, so no view lookups are repeated.
			holder = (OrderInfoHolder) view.getTag();
		}
		// 绑定数据
		final AllOrderEntity entity = (AllOrderEntity) items.get(position);

		holder.timeText.setText(entity.getTime());
		holder.totalText.setText(entity.getAlltotal());

		String state = entity.getStateString();
		holder.stateText.setText(state);
		// The three listed final states show in black. Any other state, including an unknown one,
		// shows in orange.
		if ("已取消".equals(state) || "配餐完成".equals(state)
				|| "已退货".equals(state)) {
			holder.stateText.setTextColor(Color.BLACK);
		} else {
			holder.stateText.setTextColor(orangeColor);
		}

		// Set on every bind, so a recycled row always points at its current entity.
		view.setOnClickListener(new OrderDetailClickListener(this, entity));
		// Only a cancelled row has a long-click handler; a recycled row drops the one it had.
		if("已取消".equals(state)){
			view.setOnLongClickListener(new AllOrderLongClickListener(this, entity));
		} else {
			view.setOnLongClickListener(null);
		}
		
		return view;
	}
}

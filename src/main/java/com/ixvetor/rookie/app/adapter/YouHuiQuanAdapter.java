/*
 * Shows a list of coupons, given once to the constructor, as read-only rows of title, amount,
 * validity period and minimum spend.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券列表适配器
 * 
 */
public final class YouHuiQuanAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	public YouHuiQuanAdapter(final Context context, final List items) {
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View view = convertView;
		final YouHuiQuanViewHolder viewHolder;
		// New rows are inflated and their views looked up once; recycled rows reuse the tagged
		// holder.
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_youhuiquan_look, null);
			viewHolder = new YouHuiQuanViewHolder(this);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.priceView = (TextView) view.findViewById(R.id.price);
			viewHolder.endTimeView = (TextView) view.findViewById(R.id.end_time);
			viewHolder.minMoneyView = (TextView) view.findViewById(R.id.use_min_money);
			view.setTag(viewHolder);
		} else {
			viewHolder = (YouHuiQuanViewHolder) view.getTag();
		}

		final YouHuiQuanEntity entity = (YouHuiQuanEntity) items.get(position);
		viewHolder.titleView.setText(entity.getTitle());
		// The amount is shown as the raw string.
		viewHolder.priceView.setText(entity.getMoney());
		// Keeps the first ten characters of each time, so both times must be at least ten
		// characters long or substring throws.
		viewHolder.endTimeView.setText(new StringBuffer().append(" 有效时间: ").append(entity.getTime_start().substring(0, 10)).append(" 至 ").append(entity.getTime_end().substring(0, 10)).toString());
		String min_money=entity.getMin_money();
		// BigDecimal compareTo ignores scale, so "0", "0.0" and "0.00" all show the whole-store
		// text, while "50" shows 满50元使用. min_money must parse as a number.
		viewHolder.minMoneyView.setText(new BigDecimal(min_money).compareTo(new BigDecimal("0.00"))==0?"全场通用":new StringBuffer().append("满").append(min_money).append("元使用").toString());
		return view;
	}

}

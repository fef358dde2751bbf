/*
 * Shows coupons to choose from, each row with a radio mark, and lets a tap pick one. Row text is
 * built the same way as in the read-only coupon list. items and context are package-visible
 * because YouHuiQuanSelClickListener uses them. It clears every selection flag in items, stores
 * the pick on appContext and finishes the context as an Activity.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 选择一个优惠券列表适配器
 * 
 */
public final class YouHuiQuanSelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List items;
	Context context;
	/**
	 * The application object cast to AppContext; the click listener compares each coupon against
	 * its cart total.
	 */
	AppContext appContext;

	public YouHuiQuanSelAdapter(final Context context, List items) {
		this.context = context;
		this.appContext=(AppContext)context.getApplicationContext();
		this.items=items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items==null?0:items.size();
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
		final YouHuiQuanSelViewHolder viewHolder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_youhuiquan_sel, null);
			viewHolder = new YouHuiQuanSelViewHolder(this);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.priceView = (TextView) view.findViewById(R.id.price);
			viewHolder.endTimeView = (TextView) view.findViewById(R.id.end_time);
			viewHolder.checkImage=(ImageView)view.findViewById(R.id.radio_btn);
			viewHolder.minMoneyView = (TextView) view.findViewById(R.id.use_min_money);
			view.setTag(viewHolder);
		} else {
			viewHolder = (YouHuiQuanSelViewHolder) view.getTag();
		}
		final YouHuiQuanEntity entity = (YouHuiQuanEntity) items.get(position);
		viewHolder.titleView.setText(entity.getTitle());
		viewHolder.priceView.setText(entity.getMoney());
		// Needs start and end times of at least ten characters; only their first ten are shown.
		viewHolder.endTimeView.setText(new StringBuffer().append(" 有效时间: ").append(entity.getTime_start().substring(0, 10)).append(" 至 ").append(entity.getTime_end().substring(0, 10)).toString());
		String min_money=entity.getMin_money();
		// Zero at any scale, such as "0" or "0.00", counts as no minimum.
		viewHolder.minMoneyView.setText(new BigDecimal(min_money).compareTo(new BigDecimal("0.00"))==0?"全场通用":new StringBuffer().append("满").append(min_money).append("元使用").toString());
		// The radio image is set in both branches, so a recycled row shows only this coupon's
		// state.
		if(entity.isSelcted()){
			viewHolder.checkImage.setImageResource(R.drawable.radio_selected);
		}else{
			viewHolder.checkImage.setImageResource(R.drawable.radio);
		}

		// The whole row is the tap target; its listener is renewed on each bind.
		view.setOnClickListener(new YouHuiQuanSelClickListener(this,entity));
		return view;
	}

}

/*
 * Lists money records, each with a time, a title and an amount, in one of two styles chosen by
 * showAdd. With showAdd true, amounts show in green as given; with it false, they show in orange
 * with a leading minus. setRecords swaps the list and the style together and redraws, so one
 * adapter can switch between the two kinds of record.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.List;

/**
 * 我的消费记录列表适配器
 * 
 */
public final class RechargeRecordAdapter extends BaseAdapter {
    private Context context;

    /**
     * Both colours are resolved once in the constructor rather than on each bind.
     */
    private int greenColor;

    private int orangeColor;

    private List records;
    
    /**
     * Defaults to true, so a list given only through the constructor uses the green, unsigned
     * style.
     */
    private boolean showAdd=true;

    public RechargeRecordAdapter(final Context context, final List records) {
        this.context = context;
        greenColor = context.getResources().getColor(R.color.genzong_green);
        orangeColor = context.getResources().getColor(R.color.orange);
        this.records = records;
    }

    public final void setRecords(final List records,boolean showAdd) {
        this.records = records;
        this.showAdd=showAdd;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return records == null ? 0 : records.size();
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
        final RechargeRecordViewHolder viewHolder;
        if (view == null) {
            // The inflater is fetched only when a new row must be built.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_jifen_userecord, null);
            viewHolder = new RechargeRecordViewHolder(this);
            viewHolder.titleView = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.timeView = (TextView) view
                    .findViewById(R.id.time);
            viewHolder.scoreView = (TextView) view
                    .findViewById(R.id.score);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RechargeRecordViewHolder) view.getTag();
        }
        final RechargeRecordEntity entity = (RechargeRecordEntity) records.get(position);
        viewHolder.timeView.setText(entity.getTime());
        String money=entity.getMoney();
        String remark=entity.getRemark();
        if(showAdd){
        	// An empty remark, or the literal string "null", falls back to a fixed title.
        	if(StringUtil.isEmpty(remark) || "null".equals(remark)){
        		viewHolder.titleView.setText("系统赠送");
        	}else{
        		viewHolder.titleView.setText(entity.getRemark());
        	}
            // The colour is set on every bind because a recycled row may have shown the other
            // style before setRecords changed it.
            viewHolder.scoreView.setTextColor(greenColor);
            viewHolder.scoreView.setText(money);
        }else{
        	if(StringUtil.isEmpty(remark) || "null".equals(remark)){
        		viewHolder.titleView.setText("系统消费");
        	}else{
        		viewHolder.titleView.setText(entity.getRemark());
        	}
            viewHolder.scoreView.setTextColor(orangeColor);
            // The minus is prepended to the raw string, so money "20" shows as "-20".
            viewHolder.scoreView.setText("-"+money);
        }


        return view;
    }
}

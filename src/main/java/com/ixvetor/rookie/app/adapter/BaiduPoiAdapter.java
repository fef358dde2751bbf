/*
 * Binds a list of BaiduPoiEntity places, given once to the constructor, into rows showing name and
 * address. A tapped place is handed back to a XuanZeQuyuActivity. setActivity must be called
 * before any row is tapped, because each row's BaiduPoiClickListener calls returnSelectedPoi on
 * that field.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.BaiduPoiEntity;
import com.ixvetor.rookie.app.ui.XuanZeQuyuActivity;

import java.util.List;

/**
 * 百度周边地点的适配器
 * 
 */
public final class BaiduPoiAdapter extends BaseAdapter {

    private List items;

    private Context context;

    /**
     * Null until setActivity runs; package-visible so the click listener can read it.
     */
    XuanZeQuyuActivity activity;

    private LayoutInflater inflater;

    public BaiduPoiAdapter(final Context context, final List items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public final void setActivity(final XuanZeQuyuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list shows as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position boxed as an Integer, not the list element; getView reads items
        // directly.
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
        final BaiduPoiViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_xuanze_quyu, null);
            viewHolder = new BaiduPoiViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.addressView = (TextView) view
                    .findViewById(R.id.address);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BaiduPoiViewHolder) view
                    .getTag();
        }

        final BaiduPoiEntity entity = (BaiduPoiEntity) items.get(position);
        viewHolder.nameView.setText(entity.getPoiName());
        viewHolder.addressView.setText(entity.getAddress());
        
        // A new listener is attached on each bind, so a recycled row reports the place it
        // currently shows.
        view.setOnClickListener(new BaiduPoiClickListener(this,entity));

        return view;
    }
}

/*
 * Lists order entities as rows with a network image, product name, total price, quantity and a
 * button. setItems replaces the list and redraws. Only the button, not the whole row, gets a
 * WeiPingjiaClickListener. That listener opens PingjiaTijiaoActivity for the row's entity, using
 * this adapter's context.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.WeiPingjiaOrderEntity;

import java.util.List;

/**
 * 等待评价的商品列表适配器
 * 
 */
public final class WeiPingjiaAdapter extends BaseAdapter {
    
    private List items;
    /**
     * Package-visible so the click listener can start activities with it; it must be an Activity
     * for the listener's transition call.
     */
    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public WeiPingjiaAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row images load through the application's one request queue and image loader.
        imageLoader = ((AppContext) context.getApplicationContext()).imageLoader;
    }

    public final void setItems(final List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Empty until setItems is called.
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
        final WeiPingjiaViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_pingjia_guanli, null);
            viewHolder = new WeiPingjiaViewHolder(this);
            viewHolder.picView = (NetworkImageView) view
                    .findViewById(R.id.pic);
            viewHolder.titleView = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.priceView = (TextView) view
                    .findViewById(R.id.price);
            viewHolder.countView= (TextView) view.findViewById(R.id.count);
            viewHolder.button= (Button) view.findViewById(R.id.pinjia_btn);
            // Clears the button's padding once, at inflation; recycled rows keep that setting.
            viewHolder.button.setPadding(0, 0, 0, 0);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WeiPingjiaViewHolder) view
                    .getTag();
        }

        final WeiPingjiaOrderEntity entity = (WeiPingjiaOrderEntity) items.get(position);
        final String cover = entity.getImages();
        // Volley's NetworkImageView cancels its earlier request when given a different URL, so a
        // recycled row does not end up with the previous row's picture.
        viewHolder.picView.setImageUrl(cover, imageLoader);
        viewHolder.titleView.setText(entity.getProductname());
        // Uses the sale price as given, with no rounding or formatting: a sale price of 99 gives
        // 总价:99元.
        viewHolder.priceView.setText(new StringBuffer().append("总价:").append(entity.getSaleprice()).append("元").toString());
        viewHolder.countView.setText(new StringBuffer().append("数量:").append(entity.getNum()).toString());

        // A fresh listener on each bind keeps the button tied to the row's current entity.
        viewHolder.button.setOnClickListener(new WeiPingjiaClickListener(this, entity));
        return view;
    }

    
}

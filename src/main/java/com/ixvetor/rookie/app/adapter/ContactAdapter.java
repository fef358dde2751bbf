/*
 * Shows contacts as rows with name, phone and address, and marks a selected contact with a check
 * and an orange background. The list arrives through setItems, which also redraws. A tap is
 * handled by ContactClickListener, which reads selectMode, context and appContext from this
 * adapter. In select mode the tap stores the contact and closes the screen; otherwise it opens the
 * edit screen.
 */
package com.ixvetor.rookie.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ContactEntity;

import java.util.List;

/**
 * 收货人适配器
 * 
 */
public final class ContactAdapter extends BaseAdapter {
    Context context;
    /**
     * The application object, cast to AppContext; the app must use AppContext as its Application
     * class or the constructor throws ClassCastException.
     */
    AppContext appContext;
    /**
     * Read only at tap time, so changing it needs no redraw.
     */
    boolean selectMode;
    private List items;
    private LayoutInflater inflater;

    public ContactAdapter(final Context context) {
        this.context = context;
        this.appContext=(AppContext)context.getApplicationContext();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void setItems(final List items) {
        this.items = items;
        // Redraws the visible rows with the new list.
        notifyDataSetChanged();
    }
    
    public final void setSelectMode(final boolean selectMode){
    	this.selectMode=selectMode;
    }

    @Override
    public final int getCount() {
        // Zero until setItems supplies a list.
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
        final ContactViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_address_list, null);
            viewHolder = new ContactViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.phone);
            viewHolder.addressView = (TextView) view
                    .findViewById(R.id.address);
            viewHolder.checkView = (ImageView) view
                    .findViewById(R.id.duihao);
            viewHolder.itemLayout=(RelativeLayout) view.findViewById(R.id.item_rootlay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) view
                    .getTag();
        }

        final ContactEntity entity = (ContactEntity) items.get(position);
        viewHolder.nameView.setText(entity.getUsername());
        viewHolder.phoneView.setText(entity.getMobile());
        viewHolder.addressView.setText(entity.getAddress());
        // Both branches set the check, background and selected state, so a recycled row never
        // keeps the look of the contact it showed before.
        if (entity.isSelected()) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundResource(R.drawable.pic_item_bg_all_orange);
            view.setSelected(true);
        } else {
            viewHolder.checkView.setVisibility(View.INVISIBLE);
            viewHolder.itemLayout.setBackgroundResource(R.drawable.pic_item_bg_all);
            view.setSelected(false);
        }
        // Rebinding the listener on each bind keeps taps tied to the row's current contact.
        view.setOnClickListener(new ContactClickListener(this, entity));
        return view;
    }
}

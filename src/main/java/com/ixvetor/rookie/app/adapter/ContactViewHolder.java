/*
 * Caches the name, phone, address, check mark and root layout of one contact row, stored in the
 * row's tag so recycled rows skip findViewById.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收货人地址列表的ViewHolder
 * 
 */
public final class ContactViewHolder {
    final ContactAdapter parentAdapter;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    ImageView checkView;
    RelativeLayout itemLayout;
    public ContactViewHolder(final ContactAdapter adapter){
        this.parentAdapter=adapter;
    } 
}

/*
 * Opens the order detail screen when an order's view is tapped, passing the order's name under the
 * key ordername. It uses the context held by the OrderListAdapter given at construction. That
 * context must be an Activity, because the slide-left transition is applied through a cast to one
 * right after the start.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.ui.DindanXiangqingActivity;

final class OrderDetailClickListener implements OnClickListener {

    final OrderListAdapter adapter;

    private final AllOrderEntity order;

    OrderDetailClickListener(OrderListAdapter adapter, AllOrderEntity entity) {
        this.adapter = adapter;
        this.order = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DindanXiangqingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ordername", order.getOrdername());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}

/*
 * Shows a confirmation dialog through MessageUtil when an order row is long-pressed. It then
 * registers, as the dialog's confirm action, an OrderCancelClickListener built from this listener
 * and the row's entity.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

final class AllOrderLongClickListener implements View.OnLongClickListener {

    final OrderListAdapter adapter;
    private final AllOrderEntity entity;
    AllOrderLongClickListener(final OrderListAdapter adapter, final AllOrderEntity entity) {
        this.adapter=adapter;
        this.entity=entity;
    }

    @Override
    public final boolean onLongClick(final View v) {
    	MessageUtil.showConfirmDialog(adapter.context, "确定删除该订单？");
    	MessageUtil.setConfirmListener(new OrderCancelClickListener(this, this.entity));
        return false;
    }
    
}

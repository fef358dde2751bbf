package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.UnratedOrderListener;

import java.util.ArrayList;

final class PinjiaListCallback implements UnratedOrderListener {
    final PinjiaGuanliActivity activity;

    PinjiaListCallback(PinjiaGuanliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onListLoaded(java.util.List orderList) {
        if (this.activity.refreshing) {
            this.activity.orders = orderList;
            if (orderList.isEmpty()) {
                this.activity.emptyView.setVisibility(0);
                this.activity.listView.setVisibility(8);
            } else {
                this.activity.emptyView.setVisibility(8);
                this.activity.listView.setVisibility(0);
                this.activity.listView.setPullLoadEnable(true);
            }
        } else {
            this.activity.orders.addAll(orderList);
        }
        this.activity.orderAdapter.setOrders(this.activity.orders);
        PinjiaGuanliActivity.access$2000(this.activity);
    }

    @Override
    public final void onResultError() {
        if (this.activity.refreshing) {
            this.activity.orderAdapter.setOrders(new ArrayList());
            this.activity.emptyView.setVisibility(0);
            this.activity.listView.setVisibility(8);
        }
        PinjiaGuanliActivity.access$2000(this.activity);
    }

    @Override
    public final void onHttpError() {
        PinjiaGuanliActivity.access$2000(this.activity);
    }
}

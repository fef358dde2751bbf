/*
 * Receives the cart item list, stores it on GouWuCheActivity and hands it to the adapter. It then
 * scrolls the list to the app's cart list size plus one.
 */
package com.ixvetor.rookie.app.ui;

import java.util.List;

import com.ixvetor.rookie.app.remote.CompoundListener;

final class CartItemsCallback implements CompoundListener {
    final GouWuCheActivity activity;

    CartItemsCallback(GouWuCheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompounds(List list) {
        activity.cartItems = list;
        activity.cartAdapter.setGoods(list);
        activity.cartList.setSelection(activity.app.getCartList().size() + 1);
    }
}

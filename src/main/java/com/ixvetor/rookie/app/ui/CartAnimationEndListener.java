package com.ixvetor.rookie.app.ui;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class CartAnimationEndListener implements b {
    private final CartAnimationHolder holder;
    final HotFoodBuyActivity activity;

    CartAnimationEndListener(HotFoodBuyActivity activity, CartAnimationHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void a(a animator) {
    }

    // Removes the flying image, frees its bitmap and refreshes the cart count
    @Override
    public final void b(a animator) {
        holder.imageView.setVisibility(8);
        activity.overlayLayout.removeView(holder.imageView);
        holder.drawable.setCallback(null);
        holder.bitmap.recycle();
        holder.bitmap = null;
        activity.updateShopCount();
    }
}

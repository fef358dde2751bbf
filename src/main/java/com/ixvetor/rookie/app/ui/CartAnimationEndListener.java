/*
 * Cleans up one flying cart thumbnail when its animation finishes. Each instance is tied to a
 * single CartAnimationHolder, so overlapping animations from repeated taps are released
 * independently.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class CartAnimationEndListener implements Animator.AnimatorListener {
    private final CartAnimationHolder holder;
    final HotFoodBuyActivity activity;

    CartAnimationEndListener(HotFoodBuyActivity activity, CartAnimationHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    // Removes the flying image, frees its bitmap and refreshes the cart count
    @Override
    public final void onAnimationEnd(Animator animator) {
        holder.imageView.setVisibility(View.GONE);
        activity.overlayLayout.removeView(holder.imageView);
        // The drawable's callback is detached and the per-tap bitmap is recycled; the holder field
        // is then nulled so the recycled bitmap is not reused.
        holder.drawable.setCallback(null);
        holder.bitmap.recycle();
        holder.bitmap = null;
        activity.updateShopCount();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}

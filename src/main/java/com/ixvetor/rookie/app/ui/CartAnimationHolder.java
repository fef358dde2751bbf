/*
 * Groups the bitmap, drawable and image view made for one add-to-cart animation, so the end
 * listener can release exactly those objects.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class CartAnimationHolder {
    public Bitmap bitmap;
    public Drawable drawable;
    public ImageView imageView;
    final HotFoodBuyActivity activity;

    public CartAnimationHolder(HotFoodBuyActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles the add-to-cart tap on HotFoodBuyActivity. It adds the picker's quantity of the current
 * order to the cart and resets the picker to one. It then builds a square thumbnail of the product
 * picture and hands it to startAddToCartAnimation. The overlay layout, the parabola and the source
 * bitmap are set up on the first tap and reused by later taps. CartAnimationEndListener removes
 * each thumbnail when its own animation ends.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.bitmap.core.AsyncDrawable;
import com.ixvetor.rookie.app.R;

final class AddToCartAnimListener implements android.view.View.OnClickListener {
    final HotFoodBuyActivity activity;

    AddToCartAnimListener(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The quantity is read here, before the reset below; the picker text is parsed as an
        // integer.
        activity.appContext.addCartOrder(activity.order, Integer.valueOf(activity.countAddCut.getCount()).intValue());
        activity.countAddCut.setCount("1");
        // Only the first tap picks the source bitmap this way; a picture that loads later replaces
        // cachedBitmap through HotFoodImageLoadCallback.
        if (activity.overlayLayout == null) {
            activity.overlayLayout = HotFoodBuyActivity.createAnimLayout(activity);
            HotFoodBuyActivity.computeParabola(activity);
            // While the picture is still loading, the default background image is used instead
            if ((activity.pic.getDrawable() instanceof AsyncDrawable))
                activity.cachedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.adv_bg);
            else
            if (activity.pic.getDrawable() != null)
                activity.cachedBitmap = ((BitmapDrawable)activity.pic.getDrawable()).getBitmap();
        }
        CartAnimationHolder holder = new CartAnimationHolder(activity);
        // Each tap gets its own scaled bitmap, itemWidth on each side, which the end listener
        // later recycles.
        holder.bitmap = Bitmap.createScaledBitmap(activity.cachedBitmap, activity.itemWidth, activity.itemWidth, true);
        holder.drawable = new BitmapDrawable(holder.bitmap);
        holder.imageView = new ImageView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.itemWidth, activity.itemWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        holder.imageView.setLayoutParams(params);
        holder.imageView.setBackgroundDrawable(holder.drawable);
        activity.overlayLayout.addView(holder.imageView);
        HotFoodBuyActivity.startAddToCartAnimation(activity, holder);
    }
}

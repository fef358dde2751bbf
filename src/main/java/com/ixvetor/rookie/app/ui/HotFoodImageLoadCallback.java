/*
 * Keeps HotFoodBuyActivity.cachedBitmap in step with the product picture once it has loaded. The
 * add-to-cart animation then uses the real image instead of the fallback.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

final class HotFoodImageLoadCallback extends DefaultBitmapLoadCallBack {
    final HotFoodBuyActivity activity;

    HotFoodImageLoadCallback(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        super.onLoadCompleted(view, url, bitmap, config, from);
        // The bitmap is read back from the pic view after the superclass call has displayed it, so
        // this line must follow that call.
        activity.cachedBitmap = ((BitmapDrawable)activity.pic.getDrawable()).getBitmap();
    }

    /**
     * A no-op override, so drawables the loader passes through setDrawable are not set on the
     * view.
     */
    @Override
    public final void setDrawable(View view, Drawable drawable) {
    }
}

package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.c_2;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.c;

final class HotFoodImageLoadCallback extends c {
    final HotFoodBuyActivity activity;

    HotFoodImageLoadCallback(HotFoodBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view, String s, Bitmap bitmap, c_2 config, BitmapLoadFrom from) {
        super.a((ImageView)view, s, bitmap, config, from);
        activity.cachedBitmap = ((BitmapDrawable)activity.pic.getDrawable()).getBitmap();
    }

    @Override
    public final void a(View view, Drawable drawable) {
    }
}

/*
 * Bitmap LRU cache whose 512000-unit budget counts pixels, width×height per entry. A 400×400
 * bitmap costs 160000, so three fit.
 */
package com.ixvetor.rookie.app;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {


    BitmapLruCache(final AppContext context) {
        super(500 * 1024);
        this.context = context;
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        final Bitmap b = (Bitmap) value;
        return b.getWidth() * b.getHeight();
    }

    final AppContext context;
}

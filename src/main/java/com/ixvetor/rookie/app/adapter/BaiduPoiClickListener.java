/*
 * Row tap handler that passes its place to the adapter's activity; adapter.activity must already
 * be set through setActivity, or the tap throws NullPointerException.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.bean.BaiduPoiEntity;

final class BaiduPoiClickListener implements View.OnClickListener {
    final BaiduPoiAdapter adapter;
    private final BaiduPoiEntity entity;

    BaiduPoiClickListener(final BaiduPoiAdapter adapter,
            final BaiduPoiEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(final View v) {
        adapter.activity.returnSelectedPoi(entity);
    }
}

/*
 * Receives a loaded score entity for PingjiaInfoActivity and shows it through a new
 * PinjiaListAdapter.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.adapter.PinjiaListAdapter;
import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;
import com.ixvetor.rookie.app.remote.FoodScoreListener;

final class PingjiaDetailCallback implements FoodScoreListener {
    final PingjiaInfoActivity activity;

    PingjiaDetailCallback(PingjiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScoreLoaded(PinjiaNeirongEntity entity) {
        PinjiaListAdapter adapter = new PinjiaListAdapter(this.activity);
        // Each result gets a new adapter that replaces any earlier one; it is attached to the list
        // before setNeirong fills it.
        this.activity.listView.setAdapter(adapter);
        adapter.setNeirong(entity);
    }
}

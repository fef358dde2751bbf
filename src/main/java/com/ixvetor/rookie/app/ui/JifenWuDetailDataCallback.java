/*
 * Receives game area results for JifenDuihuanWuDetailActivity. It stores them in areas on the
 * calling thread and posts a task that shows the area dialog on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.GameAreaCallback;

import java.util.ArrayList;
import java.util.List;

final class JifenWuDetailDataCallback implements GameAreaCallback {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailDataCallback(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGameAreasLoaded(final List list) {
        // A null or empty list is dropped: areas keeps its old value and no dialog opens.
        if (list != null && !list.isEmpty()) {
            activity.areas = list;
            activity.runOnUiThread(new JifenWuDetailListUpdateTask(this, list));
        }
    }

    /**
     * With no zones, areas is replaced by a new empty list, which is then shown.
     */
    @Override
    public final void onNoZone() {
        activity.areas = new ArrayList();
        activity.runOnUiThread(new JifenWuDetailEmptyUpdateTask(this));
    }
}

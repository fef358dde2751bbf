/*
 * UI-thread task that appends one WidgetJifenTuijian per entity to the activity's tuijianLayout,
 * filling each widget from its JiFenTuijianEntity.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.widget.WidgetJifenTuijian;

import java.util.List;

final class TuijianAddTask implements Runnable {
    private final List entities;
    final TuijianLoadCallback callback;

    TuijianAddTask(TuijianLoadCallback callback, List entities) {
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.entities.size(); i++) {
            JiFenTuijianEntity entity = (JiFenTuijianEntity) this.entities.get(i);
            WidgetJifenTuijian tuijianW = new WidgetJifenTuijian(this.callback.activity);
            tuijianW.setUiInfo(entity);
            // Views are only added here, so running the task twice shows each entry twice; an
            // empty list adds nothing.
            this.callback.activity.tuijianLayout.addView(tuijianW);
        }
    }
}

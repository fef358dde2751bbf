/*
 * Turns a switch result into the shared appContext.enabled flag: true only when the status is
 * exactly "1", otherwise false; putting "1" first makes a null status false rather than throwing.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.bean.SwitchEntity;
import com.ixvetor.rookie.app.remote.SwitchListener;

final class SecondActivitySwitchCallback implements SwitchListener {
    final SecondActivity activity;

    SecondActivitySwitchCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitchResult(SwitchEntity entity) {
        if ("1".equals(entity.getStatus())) {
            activity.appContext.enabled = true;
        } else {
            activity.appContext.enabled = false;
        }
    }
}

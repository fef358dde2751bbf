/*
 * Broadcast receiver that, while the network is available, reloads the first tab's data and, if
 * the second tab exists, its data for the current kid; with no network nothing is reloaded.
 */
package com.ixvetor.rookie.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvetor.rookie.app.ui.mine.YouhuiFragment;
import com.ixvetor.rookie.app.ui.mine.YulanFragment;
import com.ixvetor.rookie.app.util.NetworkUtil;

final class SecondActivityRefreshReceiver extends BroadcastReceiver {
    final SecondActivity activity;

    SecondActivityRefreshReceiver(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Slot 0 is cast and used without a null check, so the YouhuiFragment must exist before
        // this receiver fires, unlike slot 1, which is created only on first visit.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            ((YouhuiFragment) activity.fragments[0]).loadYouhui();
            ((YouhuiFragment) activity.fragments[0]).loadOrderList(activity.appContext.kid);
            ((YouhuiFragment) activity.fragments[0]).loadAdvertNews();
            if (activity.fragments[1] != null) {
                ((YulanFragment) activity.fragments[1]).requestData(activity.appContext.kid);
            }
        }
    }
}

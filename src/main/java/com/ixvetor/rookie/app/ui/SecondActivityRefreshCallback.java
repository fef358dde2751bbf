/*
 * After a successful login it refreshes the MineFragment tab and, when appContext.kid differs from
 * userId, reloads the first two tabs for that kid.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.LoginListener;
import com.ixvetor.rookie.app.ui.mine.MineFragment;
import com.ixvetor.rookie.app.ui.mine.YouhuiFragment;
import com.ixvetor.rookie.app.ui.mine.YulanFragment;

final class SecondActivityRefreshCallback implements LoginListener {
    final SecondActivity activity;

    SecondActivityRefreshCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // Tabs are created on first visit, so each slot may be null and is checked before use;
        // slot 3 holds MineFragment, 0 YouhuiFragment, 1 YulanFragment.
        if (activity.fragments[3] != null) {
            ((MineFragment) activity.fragments[3]).refresh();
        }
        // userId must be non-null here, since equals is called on it.
        if (!activity.userId.equals(activity.appContext.kid)) {
            if (activity.fragments[0] != null) {
                ((YouhuiFragment) activity.fragments[0]).loadOrderList(activity.appContext.kid);
            }
            if (activity.fragments[1] != null) {
                ((YulanFragment) activity.fragments[1]).requestData(activity.appContext.kid);
            }
        }
    }
}

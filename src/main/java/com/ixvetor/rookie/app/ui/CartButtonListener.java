/*
 * Click handler for QuanbuFenleiActivity that opens GouWuCheActivity only while the shared
 * appContext.enabled flag is set. Otherwise it shows a fixed toast for 2000 ms and opens nothing.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.MessageUtil;

final class CartButtonListener implements View.OnClickListener {
    final QuanbuFenleiActivity activity;

    CartButtonListener(QuanbuFenleiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag is read on each click, so a change to appContext after this listener is built
        // takes effect on the next tap.
        if (this.activity.appContext.enabled) {
            ActivityUtil.startActivity(this.activity, GouWuCheActivity.class);
        } else {
            MessageUtil.showToast(this.activity, "\u6682\u505c\u670d\u52a1", 2000);
        }
    }
}

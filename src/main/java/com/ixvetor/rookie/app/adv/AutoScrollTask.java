/*
 * Each timer tick posts a one-page advance onto the activity's UI thread, where the views may be
 * changed.
 */
package com.ixvetor.rookie.app.adv;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {
    final AdvViewPager pager;

    AutoScrollTask(AdvViewPager viewpager) {
        pager = viewpager;
    }

    public final void run() {
        pager.activity.runOnUiThread(new ScrollNextRunnable(this));
    }
}

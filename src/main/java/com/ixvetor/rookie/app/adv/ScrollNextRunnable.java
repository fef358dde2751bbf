/*
 * Runs on the UI thread and moves the pager one page past its current item, animated by the
 * installed scroller.
 */
package com.ixvetor.rookie.app.adv;

final class ScrollNextRunnable implements Runnable {
    final AutoScrollTask task;

    ScrollNextRunnable(AutoScrollTask autoscrolltask) {
        task = autoscrolltask;
    }

    public final void run() {
        task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);
    }
}

/*
 * Switches the score detail list between two filters when a WidgetSeltime item is clicked,
 * resetting paging and reloading from the first page.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.widget.WidgetSeltime;

final class JifenMingxiTypeFilterListener implements WidgetSeltime.ItemClickListener {
    private final JifenMingxiActivity activity;

    JifenMingxiTypeFilterListener(JifenMingxiActivity activity) {
        this.activity = activity;
    }

    /**
     * Indexes 0 and 1 both restart at page 1 in refresh mode, and any other index is ignored.
     * firstItemSelected records the choice so later paging uses the same loader.
     */
    @Override
    public final void itemClick(int idx) {
        switch (idx) {
            default:
                break;
            case 0:
                // isRefresh and pageIndex are set before the load call, so the loader reads page 1
                // in refresh mode.
                activity.isRefresh = true;
                activity.pageIndex = 1;
                activity.firstItemSelected = true;
                // loadScoreHistory is an instance method, while loadScoreUsage in the next case is
                // static and takes the activity; both are passed true.
                activity.loadScoreHistory(true);
                break;
            case 1:
                activity.isRefresh = true;
                activity.pageIndex = 1;
                activity.firstItemSelected = false;
                com.ixvetor.rookie.app.ui.JifenMingxiActivity.loadScoreUsage(activity, true);
                break;
        }
    }
}

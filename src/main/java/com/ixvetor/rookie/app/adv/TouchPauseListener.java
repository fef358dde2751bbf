package com.ixvetor.rookie.app.adv;

import android.view.MotionEvent;
import android.view.View;

final class TouchPauseListener implements View.OnTouchListener {
    final AdvViewPager pager;

    TouchPauseListener(AdvViewPager vp) {
        pager = vp;
    }

    /**
     * Any touch but lifting the finger pauses auto-scroll, and lifting it (or a parent taking the
     * gesture over, which cancels it) restarts it. Returning false leaves the event to the pager.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pager.startAutoScroll();
        } else {
            pager.stopAutoScroll();
        }
        return false;
    }
}

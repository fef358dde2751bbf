package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailFocusClearListener implements View.OnFocusChangeListener {

    private final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailFocusClearListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * One-shot: the first focus clears phoneInput. The listener then removes itself so typed text
     * survives later focus.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.phoneInput.setText(null);
            activity.phoneInput.setOnFocusChangeListener(null);
        }
    }
}

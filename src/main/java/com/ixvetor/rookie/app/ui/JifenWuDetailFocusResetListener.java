package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailFocusResetListener implements View.OnFocusChangeListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailFocusResetListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // One-shot: clears phoneInput on first focus, then unregisters itself so later focus keeps
        // the text.
        if (hasFocus) {
            activity.phoneInput.setText(null);
            activity.phoneInput.setOnFocusChangeListener(null);
        }
    }
}

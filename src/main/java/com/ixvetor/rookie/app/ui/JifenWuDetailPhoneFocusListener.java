package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailPhoneFocusListener implements View.OnFocusChangeListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailPhoneFocusListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only the first focus clears phoneEdit; removing the listener keeps later input.
        if (hasFocus) {
            activity.phoneEdit.setText(null);
            activity.phoneEdit.setOnFocusChangeListener(null);
        }
    }
}

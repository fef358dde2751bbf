package com.ixvetor.rookie.app.ui;

import android.view.View;

final class JifenWuDetailPhoneFocusListener implements View.OnFocusChangeListener {
    final JifenDuihuanWuDetailActivity activity;

    JifenWuDetailPhoneFocusListener(JifenDuihuanWuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only the first focus clears phoneInput; removing the listener keeps later input.
        if (hasFocus) {
            activity.phoneInput.setText(null);
            activity.phoneInput.setOnFocusChangeListener(null);
        }
    }
}

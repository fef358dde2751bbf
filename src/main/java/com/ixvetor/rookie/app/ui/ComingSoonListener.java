/*
 * Click handler on JifenShangcheActivity whose only effect is a fixed one-second toast; nothing is
 * launched or loaded.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ComingSoonListener implements View.OnClickListener {
    final JifenShangcheActivity activity;

    ComingSoonListener(JifenShangcheActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MessageUtil.showToast(this.activity, "\u656c\u8bf7\u671f\u5f85", 1000);
    }
}

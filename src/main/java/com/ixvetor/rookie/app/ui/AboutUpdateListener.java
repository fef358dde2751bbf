package com.ixvetor.rookie.app.ui;

import android.view.View;

final class AboutUpdateListener implements View.OnClickListener {

    private final AboutActivity activity;

    AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click calls checkVersion; repeated taps are not blocked here.
     */
    @Override
    public final void onClick(View v) {
        AboutActivity.checkVersion(activity);
    }
}

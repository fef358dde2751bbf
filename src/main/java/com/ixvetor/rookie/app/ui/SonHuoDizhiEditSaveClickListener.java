package com.ixvetor.rookie.app.ui;

import android.view.View;

final class SonHuoDizhiEditSaveClickListener implements View.OnClickListener {
    final SonHuoDizhiEditActivity activity;

    SonHuoDizhiEditSaveClickListener(SonHuoDizhiEditActivity editaddr) {
        activity = editaddr;
    }

    /**
     * Save hands everything to SonHuoDizhiEditActivity.save.
     */
    @Override
    public final void onClick(View view) {
        SonHuoDizhiEditActivity.save(activity);
    }
}

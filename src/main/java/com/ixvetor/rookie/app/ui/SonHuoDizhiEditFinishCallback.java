/*
 * Closes SonHuoDizhiEditActivity once the set-default-contact request reports done, reaching it
 * through the SonHuoDizhiEditCallback that created this listener.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.SetDefaultContactListener;

final class SonHuoDizhiEditFinishCallback implements SetDefaultContactListener {
    final SonHuoDizhiEditCallback listener;

    SonHuoDizhiEditFinishCallback(SonHuoDizhiEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onDone() {
        listener.activity.finish();
    }
}

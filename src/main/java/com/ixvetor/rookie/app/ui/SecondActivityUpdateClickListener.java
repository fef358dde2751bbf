/*
 * Confirm-button handler for the update dialog: it closes the dialog, then starts an ApkUpdater
 * download of the URL it was built with, using the listener's activity as context.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.remote.ApkUpdater;
import com.ixvetor.rookie.app.util.MessageUtil;

final class SecondActivityUpdateClickListener implements View.OnClickListener {
    private final String url;
    final SecondActivityUpdateListener listener;

    SecondActivityUpdateClickListener(SecondActivityUpdateListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        MessageUtil.dismissConfirmDialog();
        new ApkUpdater(listener.activity).download(url);
    }
}

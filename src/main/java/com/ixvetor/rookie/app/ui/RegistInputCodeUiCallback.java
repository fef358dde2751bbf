/*
 * Runnable posted from RegistInputCodeCallback so that startCountdown is called on the UI thread
 * after a code is sent.
 */
package com.ixvetor.rookie.app.ui;

final class RegistInputCodeUiCallback implements Runnable {
    final RegistInputCodeCallback listener;

    RegistInputCodeUiCallback(RegistInputCodeCallback callback) {
        listener = callback;
    }

    @Override
    public final void run() {
        listener.activity.startCountdown();
    }
}

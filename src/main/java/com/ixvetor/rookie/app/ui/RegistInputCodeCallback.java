/*
 * Listener for a sent registration code; it hands the work to runOnUiThread through
 * RegistInputCodeUiCallback, which starts the resend countdown.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.RegisterCodeListener;

final class RegistInputCodeCallback implements RegisterCodeListener {

    final RegistInputCodeActivity activity;

    RegistInputCodeCallback(RegistInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeSent() {
        activity.runOnUiThread(new RegistInputCodeUiCallback(this));
    }
}

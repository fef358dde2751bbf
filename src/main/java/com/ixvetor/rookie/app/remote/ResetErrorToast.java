/*
 * Shows the server's info text for a failed reset as a long toast; PasswordResetCallback runs it
 * on the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import android.widget.Toast;

final class ResetErrorToast implements Runnable {

    final PasswordResetCallback callback;

    private final String message;

    ResetErrorToast(PasswordResetCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.helper.context, message, Toast.LENGTH_LONG).show();
    }
}

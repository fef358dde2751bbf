/*
 * Runs on the UI thread after a checkout network error and makes okButton clickable again.
 */
package com.ixvetor.rookie.app.ui;

final class CheckoutButtonEnableTask implements Runnable {
    final CheckoutStateListener parent;

    CheckoutButtonEnableTask(CheckoutStateListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.okButton.setClickable(true);
    }
}

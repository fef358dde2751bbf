/*
 * Posted after a failed order submission; makes okButton clickable again, with the same effect as
 * CheckoutButtonEnableTask.
 */
package com.ixvetor.rookie.app.ui;

final class CheckoutButtonResetTask implements Runnable {
    final CheckoutStateListener parent;

    CheckoutButtonResetTask(CheckoutStateListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.okButton.setClickable(true);
    }
}

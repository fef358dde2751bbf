/*
 * Makes okButton clickable again, holding the activity directly instead of reaching it through a
 * CheckoutStateListener.
 */
package com.ixvetor.rookie.app.ui;

final class CheckoutButtonUnlockTask implements Runnable {
    final JieSuanZhongXinActivity activity;

    CheckoutButtonUnlockTask(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.okButton.setClickable(true);
    }
}

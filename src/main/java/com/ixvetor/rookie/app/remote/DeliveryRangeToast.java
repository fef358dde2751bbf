/*
 * Shows the server's out-of-delivery-range message for three seconds in the checkout context.
 * SubmitOrderCallback posts it to the UI thread.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class DeliveryRangeToast implements Runnable {

        final SubmitOrderCallback parent;
        private final String message;

        DeliveryRangeToast(SubmitOrderCallback parent, String message) {
                this.parent = parent;
                this.message = message;
        }

        @Override
        public final void run() {
                MessageUtil.showToast(parent.request.context,
                        message, 3000);
        }
}

/*
 * Turns an Alipay result code into the app's loaded flag, then calls onPayFinished on the pay
 * helper's listener if one is set.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.pay.PayCallback;

final class PayHelperAlipayCallback implements PayCallback {

    final PayDispatchRunnable owner;

    PayHelperAlipayCallback(PayDispatchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(String resultNo) {
        // Only "9000" sets the flag to true; any other code, null included, sets it to false.
        if ("9000".equals(resultNo)) {
            owner.callback.helper.appContext.setLoaded(true);
        } else {
            owner.callback.helper.appContext.setLoaded(false);
        }
        if (owner.callback.helper.listener != null) {
            owner.callback.helper.listener.onPayFinished();
        }
    }
}

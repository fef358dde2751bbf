/*
 * Receives the Alipay result for an order started by OrderPayTask and records on the app context
 * whether the order counts as paid. It then notifies the checkout listener.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.pay.PayCallback;

final class AlipayResultCallback implements PayCallback {

        final OrderPayTask parent;

        AlipayResultCallback(OrderPayTask parent) {
                this.parent = parent;
        }

        @Override
        public final void onPayResult(String resultStatus) {
                // Only the exact status "9000" sets loaded to true; any other string, or null,
                // sets it false. The listener is told in either case.
                if ("9000".equals(resultStatus)) {
                        parent.parent.request.appContext.setLoaded(true);
                } else {
                        parent.parent.request.appContext.setLoaded(false);
                }
                if (parent.parent.request.listener != null) {
                        parent.parent.request.listener.onAlipayFinished();
                }
        }
}

/*
 * Callback for a push-service operation of SecondActivity; onSuccess and onFail both have empty
 * bodies, so neither outcome changes any state.
 */
package com.ixvetor.rookie.app.ui;

import com.tencent.android.tpush.XGIOperateCallback;

final class SecondActivityPushCallback implements XGIOperateCallback {
    final SecondActivity activity;

    SecondActivityPushCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data, int flag) {}

    @Override
    public final void onFail(Object data, int errCode, String msg) {}
}

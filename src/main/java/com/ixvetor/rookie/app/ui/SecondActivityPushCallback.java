package com.ixvetor.rookie.app.ui;

import com.tencent.android.tpush.c_2;

final class SecondActivityPushCallback implements c_2 {
    final SecondActivity activity;

    SecondActivityPushCallback(SecondActivity activity2) {
        activity = activity2;
    }

    /**
     * Both methods are empty.
     */
    @Override
    public final void a() {}

    @Override
    public final void b() {}
}

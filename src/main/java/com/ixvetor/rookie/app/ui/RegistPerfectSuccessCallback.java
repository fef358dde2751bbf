/*
 * On successful registration it posts the success toast to the UI thread, then finishes the
 * phone-entry and code-entry screens through ActivityStack and finally this activity, closing the
 * whole sign-up flow.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.remote.RegistrationListener;

final class RegistPerfectSuccessCallback implements RegistrationListener {
    final RegistPerfectActivity activity;

    RegistPerfectSuccessCallback(RegistPerfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.runOnUiThread(new RegistPerfectSuccessToastRunnable(this));

        ActivityStack.getInstance();
        ActivityStack.finishActivity(RegistInputPhoneActivity.class);
        ActivityStack.getInstance();
        ActivityStack.finishActivity(RegistInputCodeActivity.class);
        activity.finish();
    }
}

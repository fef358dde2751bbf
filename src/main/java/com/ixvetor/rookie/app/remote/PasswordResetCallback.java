/*
 * Handles the password-reset reply from HttpTask. It dismisses the loading dialog first, then
 * posts either a toast or the success action to the Activity held by PasswordResetHelper, which is
 * why that context must be an Activity. A code of "200" runs PasswordResetSuccessRunnable; any
 * other code shows the server's info text.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordResetCallback implements HttpResultListener{

    final PasswordResetHelper helper;

    PasswordResetCallback(PasswordResetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onNetworkError() {
        MessageUtil.dismissLoading();
        ((Activity) (helper.context)).runOnUiThread(new ResetNetErrorRunnable(this));
    }

    @Override
    public void onResult(String result) {
        MessageUtil.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            final String code = jsonObject.getString("code");
            if (!"200".equals(code)) {
                String info = jsonObject.getString("info");
                ((Activity) helper.context).runOnUiThread(new ResetErrorToast(this, info));
            } else {
                ((Activity) helper.context).runOnUiThread(new PasswordResetSuccessRunnable(this));
            }
        } catch (JSONException e) {
            // A malformed reply, or one missing code or info, ends here with only a stack trace
            // and no message to the user.
            e.printStackTrace();
        }
    }

}

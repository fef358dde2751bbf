/*
 * Handles the reply to a RegistrationSubmitter request. Connect errors, a non-200 code's info text
 * and malformed JSON each become a toast posted with runOnUiThread, so the submitter's context
 * must be an Activity. A "200" code calls the listener's onSuccess directly, not through
 * runOnUiThread.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

final class RegistrationCallback implements HttpResultListener {
    final RegistrationSubmitter owner;

    RegistrationCallback(RegistrationSubmitter registrationSubmitter) {
        this.owner = registrationSubmitter;
    }

    @Override
    public final void onNetworkError() {
        Activity activity = (Activity) this.owner.context;
        activity.runOnUiThread(new ShowRegistrationConnectErrorTask(this));
    }

    @Override
    public final void onResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            if (!"200".equals(code)) {
                String info = jsonObject.getString("info");
                Activity activity = (Activity) this.owner.context;
                activity.runOnUiThread(new ShowRegistrationMessageTask(this, info));
            } else if (this.owner.callback != null) {
                // No loading dialog is dismissed here and success shows no toast; what follows is
                // left to the listener.
                this.owner.callback.onSuccess();
            }
        } catch (JSONException ex) {
            Activity activity = (Activity) this.owner.context;
            activity.runOnUiThread(new ShowRegistrationParseErrorTask(this));
            ex.printStackTrace();
        }
    }
}

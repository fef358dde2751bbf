/*
 * Handles the reply to an exchange request started by ExchangeSubmitter. It always closes the
 * loading dialog first, then reads the JSON code and shows one of four toasts: a connect error,
 * the server's info text, a success message or a parse error. The toasts are posted with
 * runOnUiThread, so the submitter's context must be an Activity or the cast throws
 * ClassCastException. Only a "200" code reaches the listener's onSuccess.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ExchangeCallback implements HttpResultListener {
    final ExchangeSubmitter owner;

    ExchangeCallback(ExchangeSubmitter submitter) {
        this.owner = submitter;
    }

    @Override
    public final void onNetworkError() {
        MessageUtil.dismissLoading();
        Activity activity = (Activity) this.owner.context;
        activity.runOnUiThread(new ShowExchangeConnectErrorTask(this));
        if (this.owner.callback != null) {
        }
    }

    @Override
    public final void onResult(String data) {
        MessageUtil.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            // The code is compared as a string, and Android's getString converts a numeric 200 to
            // "200", so either JSON form counts as success.
            if (!"200".equals(code)) {
                String info = jsonObject.getString("info");
                Activity activity = (Activity) this.owner.context;
                activity.runOnUiThread(new ShowExchangeMessageTask(this, info));
                if (this.owner.callback != null) {
                }
            } else {
                Activity activity = (Activity) this.owner.context;
                activity.runOnUiThread(new ShowExchangeSuccessTask(this));
                if (this.owner.callback != null) {
                    this.owner.callback.onSuccess();
                }
            }
        } catch (JSONException ex) {
            Activity activity = (Activity) this.owner.context;
            activity.runOnUiThread(new ShowExchangeParseErrorTask(this));
            ex.printStackTrace();
        }
    }
}

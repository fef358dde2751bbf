/*
 * Handles the server reply to a mobile number change, dismissing the loading dialog first in every
 * case. A network error or a code other than "200" shows a toast through a task on the owner's
 * Activity UI thread, and a JSON error is dropped without a message. The owner's context must be
 * an Activity.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class MobileChangeCallback implements HttpResultListener {

    final MobileChanger owner;
    private final String agentName;

    MobileChangeCallback(MobileChanger owner, String agentName) {
        this.owner = owner;
        this.agentName = agentName;
    }

    @Override
    public final void onNetworkError() {
        MessageUtil.dismissLoading();
        ((Activity)owner.context).runOnUiThread(new ShowMobileChangeNetErrorTask(this));
    }

    @Override
    public final void onResult(String result) {
        MessageUtil.dismissLoading();
        try {
            JSONObject resultObj = new JSONObject(result);
            String code = resultObj.getString("code");
            if(!"200".equals(code)) {//非正确结果
                String info = resultObj.getString("info");
                ((Activity)owner.context).runOnUiThread(new ToastTask(this,
                        info));
            }else {//正确结果
                // The agent name is stored on the login user before BindPhoneSuccessTask is
                // posted, so it is already in place when that task runs.
                owner.appContext.getLoginUser().setAgentname(agentName);
                ((Activity)owner.context).runOnUiThread(new  BindPhoneSuccessTask(this));
            }
        } catch (JSONException e) {
            //解析失败时忽略
        }
    }
}

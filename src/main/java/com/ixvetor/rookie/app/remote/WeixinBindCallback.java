/*
 * Handles the reply to WeixinBinder's account-binding request. It shows a "提交中..." dialog when the
 * helper's showProgress is set and dismisses it on success or failure. On code "200" it passes the
 * returned loginname and loginpwd to WeixinBindListener.onBound. Other codes show the server's
 * info text, and parse or network failures show fixed toasts without calling the listener.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class WeixinBindCallback extends RequestCallBack {

    final WeixinBinder helper;

    WeixinBindCallback(WeixinBinder helper) {
        this.helper = helper;
    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onStart() {
        if (helper.showProgress) {
            MessageUtil.showLoadingDialog(helper.context, "提交中...", true);
        }
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        String result = (String) responseInfo.result;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (!"200".equals(code)) {
                String info = json.getString("info");
                MessageUtil.showToast(helper.context, info, 2000);
                if (helper.listener != null) {
                }

            } else {

                // Both keys are read before the listener is called, so a reply missing either one
                // goes to the catch and onBound never fires.
                String loginName = json.getString("loginname");
                String loginPwd = json.getString("loginpwd");
                if (helper.listener != null) {
                    helper.listener.onBound(loginName, loginPwd);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MessageUtil.showToast(helper.context, "微信绑定账号,服务器数据解析失败", 2000);
            if (helper.listener != null) {
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(helper.context, helper.context.getResources().getString(R.string.net_connect_err), 2000);
        if (helper.listener != null) {
        }
    }

}

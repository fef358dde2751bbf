/*
 * Handles the xUtils request for an SMS verification code. onStart shows a "sending" dialog only
 * when outer.loading is set. Success, server errors and parse errors each dismiss the dialog and
 * show a 2000 ms toast. outer.callback hears onCodeSent only when the reply code is "200".
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class MobileVerifyCodeCallback extends RequestCallBack {

  final MobileVerifyCodeRequester outer;

  MobileVerifyCodeCallback(MobileVerifyCodeRequester outer) {
    this.outer = outer;
  }

  @Override
  public final void onLoading(long total, long current) {

  }

  @Override
  public final void onSuccess(ResponseInfo responseInfo) {

    String json = (String) responseInfo.result;
    // The dialog is dismissed before parsing, so it closes even when the JSON is bad.
    MessageUtil.dismissLoading();

    try {

      JSONObject jObj = new JSONObject(json);

      String responseCode = jObj.getString("code");

      // getString turns a numeric code into text, so both 200 and "200" count as success.
      if ("200".equals(responseCode)) {
        MessageUtil.showToast(outer.context, "验证码发送成功", 2000);

        if (outer.callback != null) {
          outer.callback.onCodeSent();
        }

      } else {

        String errorMessage = jObj.getString("info");
        MessageUtil.showToast(outer.context, errorMessage, 2000);
      }
    } catch (JSONException e) {

      MessageUtil.showToast(outer.context, "发送验证码,服务器数据解析失败", 2000);

      if (outer.callback != null) {
      }
      
      e.printStackTrace();
    }
  }

  @Override
  public final void onStart() {
    if (outer.loading) {
      MessageUtil.showLoadingDialog(outer.context, "发送中...", true);
    }
  }

  @Override
  public final void onFailure(String msg) {

    MessageUtil.dismissLoading();
    MessageUtil.showToast(outer.context,
        outer.context.getResources().getString(R.string.net_connect_err),
        2000);

    if (outer.callback != null) {
    }
  }
}

/*
 * Processes the reply to a WeChat login. A non-"200" code or an unparseable reply shows a toast
 * and calls onLoginFailed, and a network failure calls onNetworkError. On "200", a logined value
 * of "200" means a known account: its fields are copied into a UserEntity, saved on AppContext and
 * in the loginUse preferences, and then onLoginSuccess fires. Any other logined value marks
 * AppContext logged out and passes the openid to onNeedBind.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.UserEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class WeixinLoginCallback extends RequestCallBack {

    final WeixinLoginHelper helper;

    WeixinLoginCallback(WeixinLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLoading(long total, long current) {

    }

    @Override
    public final void onStart() {
        if (helper.showProgress) {
            MessageUtil.showLoadingDialog(helper.context, "登录中...", true);
        }
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        String result = (String) responseInfo.result;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (!"200".equals(code)) {
                String info = json.getString("info");
                MessageUtil.showToast(helper.context, info, 2000);
                if (helper.listener != null) {
                    helper.listener.onLoginFailed();
                }

            } else {
                // A second status inside a successful reply, compared as a string; only "200"
                // leads to login.
                String logined = json.getString("logined");
                if ("200".equals(logined)) {
                    //解析返回的json，存储用户数据到内存及本地文件
                    UserEntity user = new UserEntity();
                    // Every key here except kid is required. All reads happen before AppContext is
                    // changed, so a missing key leaves login state untouched and ends in
                    // onLoginFailed.
                    user.setAgentname(json.getString("loginname"));
                    user.setUsername(json.getString("username"));
                    user.setLevel(json.getString("level"));
                    user.setBalance(json.getString("balance"));
                    user.setTotalspending(json.getString("totalspending"));
                    user.setScore(json.getString("score"));
                    user.setMobile(json.getString("mobile"));
                    user.setCouponnum(json.getString("coupon_num"));
                    user.setContactInfo(json.getString("common"));
                    user.setOpen_recharge_paytype(json.getString("open_recharge_paytype"));
                    user.setOpen_order_paytype(json.getString("open_order_paytype"));
                    user.setHeaderimages(json.getString("headerimages"));
                    // When kid is absent, setKid is not called, and the kid saved below is
                    // whatever the user object returns.
                    if (json.has("kid")) {
                        user.setKid(json.getString("kid"));
                    }
                    // The password comes from the reply, not from user input, and is stored below
                    // next to isAutoLogin.
                    helper.appContext.loginPwd = json.getString("loginpwd");
                    helper.appContext.setUser(user);
                    helper.appContext.setLoggedIn(true);
                    //保存登录信息到SharedPreference
                    SharedPreferences sharedPreferences = helper.context.getSharedPreferences("loginUse", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("userName", helper.appContext.getLoginUser().getAgentname());
                    editor.putString("kid", helper.appContext.getLoginUser().getKid());//保存kid
                    editor.putString("userPwd", helper.appContext.loginPwd);
                    editor.putBoolean("isAutoLogin", true);
                    editor.commit();

                    if (helper.listener != null) {
                        helper.listener.onLoginSuccess();
                    }

                } else {
                    // Set before openid is read, so a reply lacking openid leaves the app logged
                    // out and then calls onLoginFailed.
                    helper.appContext.setLoggedIn(false);
                    // 回调Openid
                    String openId = json.getString("openid");
                    if (helper.listener != null) {
                        helper.listener.onNeedBind(openId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MessageUtil.showToast(helper.context, "微信登录,服务器数据解析失败", 2000);
            if (helper.listener != null) {
                helper.listener.onLoginFailed();
            }
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(helper.context, helper.context.getResources().getString(R.string.net_connect_err), 2000);
        if (helper.listener != null) {
            helper.listener.onNetworkError();
        }
    }

}

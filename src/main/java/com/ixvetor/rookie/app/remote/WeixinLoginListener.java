/*
 * Receives WeChat login outcomes: success after the user is saved, failure, network error, or an
 * openid that needs binding.
 */
package com.ixvetor.rookie.app.remote;

/**
 * Desc: 微信登录结果监听器
 */

public interface WeixinLoginListener {
    void onLoginSuccess();

    void onLoginFailed();

    void onNetworkError();

    void onNeedBind(String openid);
}

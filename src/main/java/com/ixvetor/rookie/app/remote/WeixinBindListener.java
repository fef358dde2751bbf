package com.ixvetor.rookie.app.remote;

/**
 * Desc: 微信绑定结果监听器
 */
public interface WeixinBindListener {
    /**
     * 绑定成功
     * @param loginName 登录名
     * @param loginPwd 登录密码
     */
    void onBound(String loginName, String loginPwd);
}

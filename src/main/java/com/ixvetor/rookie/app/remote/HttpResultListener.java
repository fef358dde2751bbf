/*
 * Callback pair used with HttpTask: onNetworkError on connection failure, onResult with the reply
 * text.
 */
package com.ixvetor.rookie.app.remote;

public interface HttpResultListener {
    /**
     * Desc: 网络返回结果回调
     */

    void onNetworkError();// 网络错误

    void onResult(String result); // 返回结果
}

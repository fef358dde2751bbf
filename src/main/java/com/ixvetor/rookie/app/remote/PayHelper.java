/*
 * Pays an order that already exists, with balance, Alipay or WeChat chosen by payType.
 * startPayment records the chosen way on AppContext, signs and sends order_notpay_topay through
 * HttpTask, and passes the reply to a PayCallback bound to this helper and the same payType. The
 * callback and its runnables read activity, context, appContext and listener from this object.
 * context must therefore be an Activity, and the listener should be set before the reply arrives.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;
import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Desc: 未支付订单的支付: 余额支付, 微信支付, 支付宝支付
 */
public final class PayHelper {
    Activity activity;
    private boolean showProgress = false;
    Context context;
    AppContext appContext;
    /**
     * May stay null; PayDispatchRunnable checks it before calling onBalancePaid.
     */
    PayListener listener;

    public PayHelper(Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.appContext = (AppContext) (context.getApplicationContext());
    }


    /**
     * 发起支付
     * @param payType 支付类型: SubmitOrderRequest.payTypes[0] 余额支付, SubmitOrderRequest.payTypes[1] 支付宝支付, 其他 微信支付
     * @param ordername 第一次提交订单时, 生成的订单名称
     */
    public final void startPayment(int payType, String ordername) {
        if (showProgress) {
            MessageUtil.showLoadingDialog(context, "提交中...", false);
        }
        HttpTask httpTask = new HttpTask();
        httpTask.setUrl("https://api.delivery.example/http/?reqfrom=ANDROID");
        String payTypeName;
        // Same three-way split as PayCallback and PayDispatchRunnable: payTypes[0] is Balance,
        // payTypes[1] is Alipay, and any other value becomes Weixin, so an unknown payType still
        // pays by WeChat.
        if (SubmitOrderRequest.payTypes[0] == payType) {
            payTypeName = "Balance";
            appContext.setPayWay("余额支付");
        } else if (SubmitOrderRequest.payTypes[1] == payType) {
            payTypeName = "Alipay";
            appContext.setPayWay("支付宝");
        } else {
            payTypeName = "Weixin";
            appContext.setPayWay("微信");
        }
        long currentTimeMillis = System.currentTimeMillis();

        StringBuffer toMd5String = new StringBuffer()
                .append("job=").append("order_notpay_topay")
                .append("&time=").append(currentTimeMillis)
                .append("&version=").append("2.6");
        // ordername is the name made when the order was first submitted; paytype carries the label
        // chosen above, and the key covers only job, time and version.
        NameValuePair[] paramArray = new NameValuePair[] {
                new BasicNameValuePair("job", "order_notpay_topay"),
                new BasicNameValuePair("loginname", appContext.getLoginName()),
                new BasicNameValuePair("loginpwd", appContext.loginPwd),
                new BasicNameValuePair("ordername", ordername),
                new BasicNameValuePair("time", currentTimeMillis + ""),
                new BasicNameValuePair("paytype", payTypeName),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(toMd5String.toString()))};

        httpTask.setParams(paramArray);

        PayCallback payCallback = new PayCallback(this, payType);
        httpTask.setListener(payCallback);
        httpTask.start();
    }


    public final void setListener(PayListener listener) {
        this.listener = listener;
    }
}

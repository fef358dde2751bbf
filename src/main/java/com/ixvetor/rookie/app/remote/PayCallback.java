/*
 * Turns the reply to an unpaid-order payment request into an OrderInfoEntity stored on AppContext,
 * then posts the gateway data to PayDispatchRunnable on the UI thread. The payType supplied by
 * PayHelper decides which keys are read: balance, Alipay, or WeChat for any other value. An error
 * code, a network failure and a parse failure each post their own toast runnable.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback implements HttpResultListener {

    final PayHelper helper;
    /** 支付方式: 余额支付, 支付宝, 微信 */
    private final int payType;

    PayCallback(PayHelper helper, int payType) {
        this.helper = helper;
        this.payType = payType;
    }

    /**
     * The loading dialog is not dismissed here; PayNetErrorRunnable dismisses it on the UI thread.
     */
    @Override
    public void onNetworkError() {
        ((Activity) helper.context).runOnUiThread(new PayNetErrorRunnable(this));
    }

    @Override
    public void onResult(String result) {
        MessageUtil.dismissLoading();


        try {
            JSONObject jsonObject = new JSONObject(result);
            // code is read with get rather than getString, so the check below matches only the
            // string "200"; a numeric 200 in the JSON takes the error branch.
            Object code = jsonObject.get("code");
            if (!"200".equals(code)) {
                String info = jsonObject.getString("info");
                ((Activity) helper.context).runOnUiThread(new PayErrorToast(this, info));
            } else {

                // These stay empty unless their branch fills them; PayDispatchRunnable reads param
                // only for Alipay and wxPayParam only for WeChat.
                String param = "";
                WxPayRequest wxPayParam = new WxPayRequest();

                OrderInfoEntity orderInfo = new OrderInfoEntity();
                orderInfo.setPayTypeFlag(payType);
                // Balance: the amount is AppContext's total payable, not a server value, and
                // ordername_show serves as both order id and name.
                if (SubmitOrderRequest.payTypes[0] == payType) {
                    // 钱包支付
                    orderInfo.setAlltotal(helper.appContext.getTotalPayable() + "");
                    orderInfo.setOrderId(jsonObject.getString("ordername_show"));
                    orderInfo.setPaytype("账户余额");
                    orderInfo.setOrderName(jsonObject.getString("ordername_show"));
                    orderInfo.setPayTypeRequestParam("Balance");
                } else if(SubmitOrderRequest.payTypes[1] == payType){
                    // 支付宝
                    param = jsonObject.getString("str");
                    // Alipay sets no amount or order id; the gateway payload was taken from str on
                    // the line above.
                    orderInfo.setOrderName(jsonObject.getString("ordername_show"));
                    orderInfo.setPaytype("支付宝");
                    orderInfo.setPayTypeRequestParam("Alipay");
                } else {
                    // 微信
                    orderInfo.setAlltotal(jsonObject.getString("alltotal"));
                    // WeChat reads the amount, ordername and seven prepay fields. A missing key
                    // throws before setOrderInfo runs, so AppContext keeps its previous order and
                    // only the parse-error toast appears.
                    orderInfo.setOrderId(jsonObject.getString("ordername"));
                    orderInfo.setPaytype("微信");
                    orderInfo.setOrderName(jsonObject.getString("ordername_show"));
                    orderInfo.setPayTypeRequestParam("Weixin");
                    wxPayParam.setAppId(jsonObject.getString("appid"));
                    wxPayParam.setPartnerId(jsonObject.getString("partnerid"));
                    wxPayParam.setNonceStr(jsonObject.getString("noncestr"));
                    wxPayParam.setPackageValue(jsonObject.getString("package"));
                    wxPayParam.setPrepayId(jsonObject.getString("prepayid"));
                    wxPayParam.setTimestamp(jsonObject.getString("timestamp"));
                    wxPayParam.setSign(jsonObject.getString("sign"));
                }
                helper.appContext.setOrderInfo(orderInfo);
                ((Activity) helper.context).runOnUiThread(new PayDispatchRunnable(this, payType, param, wxPayParam));
            }
        } catch (JSONException e) {
            ((Activity) helper.context).runOnUiThread(new PayParseErrorRunnable(this));
            e.printStackTrace();
        }
    }
}

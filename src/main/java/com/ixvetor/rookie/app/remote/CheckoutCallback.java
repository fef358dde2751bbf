package com.ixvetor.rookie.app.remote;

/**
 * 提交订单及支付结果的监听器
 */
public interface CheckoutCallback {

    /** 网络错误 */
    void onNetworkError();

    /** 提交失败：不在配送范围、其它服务器错误或解析错误 */
    void onSubmitFailed();

    /** 商品未营业或库存不足，购物车中的商品已锁定或标记 */
    void onCartChanged();

    /** 余额支付的订单已生成但未支付 */
    void onOrderCreatedUnpaid();

    /** 余额支付成功 */
    void onBalancePaid();

    /** 已调起微信支付 */
    void onWeixinPayStart();

    /** 支付宝支付返回 */
    void onAlipayFinished();
}

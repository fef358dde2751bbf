package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.OrderInfoEntity;

//订单详情监听器
public interface OrderInfoListener {
    /**
     * 订单详情的正常结果
     * @param orderInfo 订单详情
     */
    public void onOrderInfo(OrderInfoEntity orderInfo);

    /**
     * 网络交互失败
     */
    public void onHttpError();

    /**
     *获取订单详情的结果错误
     */
    public void onResultError();
}

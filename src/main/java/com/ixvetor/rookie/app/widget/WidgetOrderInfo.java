/*
 * Shows three order values in a fixed layout: the order id, the payment method and the amount.
 * Each setter writes its string unchanged into one TextView, so any formatting, such as a currency
 * sign, is the caller's job.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetOrderInfo extends RelativeLayout {
    private TextView orderId;
    private TextView payWay;
    private TextView orderMoney;

    public WidgetOrderInfo(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetOrderInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context);
    }

    public WidgetOrderInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widgetorder_info, this);
        // The three views are found right after inflation. The setters rely on them being present,
        // which holds only if widgetorder_info defines each id.
        orderId = (TextView) findViewById(R.id.order_id_val);
        payWay = (TextView) findViewById(R.id.pay_way_val);
        orderMoney = (TextView) findViewById(R.id.order_count_val);
    }

    public void setOrderId(String orderIdStr) {
        orderId.setText(orderIdStr);
    }

    public void setOrderMoney(String money) {
        orderMoney.setText(money);
    }

    public void setPayWay(String payWayStr) {
        payWay.setText(payWayStr);
    }
}

/*
 * Shows one order's details as a single list row: id, payment method, amount, goods, tracking
 * steps, delivery estimate, address and remark. getCount is 0 until setOrderInfo supplies an order
 * and 1 afterwards, so getView only binds when orderInfo is set. The tracking timeline is rebuilt
 * on every bind, with the first step highlighted green. The order state decides whether the
 * refund-call link shows and whether the first step gets a pay button. Payment goes through
 * requestPay, whose result RefreshCallback receives.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.GenZongStep;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.PayHelper;
import com.ixvetor.rookie.app.ui.DindanXiangqingActivity;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetComplexRadio;
import com.ixvetor.rookie.app.widget.WidgetGenZong;
import com.ixvetor.rookie.app.widget.WidgetOrderInfo;
import com.ixvetor.rookie.app.widget.WidgetShanpinQingdan;
import com.ixvetor.rookie.app.widget.WidgetSonghuoDizhi;

import java.util.List;

public final class OrderDetailAdapter extends BaseAdapter {
	Context context;
	AppContext appContext;
	DindanXiangqingActivity activity;
	OrderInfoEntity orderInfo;
	private int greenColor;
	private int lineColor;
	private LayoutInflater inflater;
	WidgetComplexRadio firstRadio;
	WidgetComplexRadio secondRadio;
	WidgetComplexRadio thirdRadio;
	Dialog dialog;
	/**
	 * Set to true by setOrderInfo and cleared when the next getView finishes binding.
	 */
	boolean loading = false;

	public OrderDetailAdapter(Context context, DindanXiangqingActivity activity) {
		this.activity = activity;
		this.context = context;
		appContext = (AppContext) context.getApplicationContext();
		lineColor = context.getResources().getColor(R.color.grayline);
		greenColor = context.getResources().getColor(R.color.genzong_green);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * With an arrival time, the text reads 预计{arrivetime}左右送达. Otherwise it falls back to the send
	 * time in minutes, so an empty arrivetime with sendtime "30" gives 预计30分之后送达.
	 */
	private static String buildArriveText(final String arrivetime, final String sendtime) {
		StringBuffer sb = new StringBuffer();
		if (!StringUtil.isEmpty(arrivetime)) {
			sb.append("预计");
			sb.append(arrivetime);
			sb.append("左右送达");
		} else {
			sb.append("预计");
			sb.append(sendtime);
			sb.append("分之后送达");
		}
		return sb.toString();
	}

	/**
	 * The payment result goes to RefreshCallback for this adapter.
	 */
	static void requestPay(OrderDetailAdapter adapter, int payType, String orderId) {
		// A new PayHelper is built on each call. payType and orderId are passed through unchanged.
		PayHelper payRequest = new PayHelper(adapter.context, adapter.activity);
		payRequest.setListener(new RefreshCallback(adapter));
		payRequest.startPayment(payType, orderId);
	}

	public final void setOrderInfo(OrderInfoEntity orderInfo) {
		loading = true;
		this.orderInfo = orderInfo;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orderInfo == null ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderPageViews pageViews;
		// The row is inflated once and its widgets are cached in an OrderPageViews tag for later
		// binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dingdan_xiangqing, null);
			pageViews = new OrderPageViews(this);
			pageViews.orderInfo = (WidgetOrderInfo) convertView.findViewById(R.id.order_base_info);
			pageViews.callbackView = (TextView) convertView.findViewById(R.id.callback);
			pageViews.goodsList = (WidgetShanpinQingdan) convertView.findViewById(R.id.shangpin_qingdan);
			pageViews.listLayout = (LinearLayout) convertView.findViewById(R.id.genzong_list);
			pageViews.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
			pageViews.addressView = (WidgetSonghuoDizhi) convertView.findViewById(R.id.address);
			pageViews.sendTimeView = (TextView) convertView.findViewById(R.id.send_time_text);
			pageViews.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
			convertView.setTag(pageViews);
		} else {
			pageViews = (OrderPageViews) convertView.getTag();
		}

		// Each bind attaches a new listener.
		pageViews.callbackView.setOnClickListener(new CallRefundClickListener(this));

		pageViews.orderInfo.setOrderId(orderInfo.getOrderId());

		// 支付方式
		if ("Alipay".equals(orderInfo.getPaytype())) {
			pageViews.orderInfo.setPayWay("支付宝");
		} else if ("Balance".equals(orderInfo.getPaytype())) {
			pageViews.orderInfo.setPayWay("账户余额");
		} else if ("Weixin".equals(orderInfo.getPaytype())) {
			pageViews.orderInfo.setPayWay("微信");
		} else {
			pageViews.orderInfo.setPayWay(orderInfo.getPaytype());
		}

		// Appends the 元 currency suffix to the total.
		pageViews.orderInfo.setOrderMoney(orderInfo.getAlltotal() + "元");
		pageViews.goodsList.setListInfo(orderInfo.getOrderList());

		// This is the default estimate. The loop overwrites it with buildArriveText for states 0
		// to 3. It stays for other states, and whenever the tracking list is empty, because the
		// loop then never runs.
		pageViews.sendTimeView.setText(new StringBuffer().append("预计支付成功后,").append(orderInfo.getSendtime()).append("分钟左右送达").toString());

		final List<GenZongStep> genZongList = orderInfo.getGenZongList();

		// One params object, 1 pixel tall, is shared by every divider line in the timeline.
		LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		// Clearing old timeline rows first keeps a rebind from duplicating them.
		pageViews.listLayout.removeAllViews();
		// Each step adds a divider and then a WidgetGenZong row with the step's status and time.
		for (int i = 0; i < genZongList.size(); i++) {
			final GenZongStep step = genZongList.get(i);

			final ImageView iv = new ImageView(context);
			iv.setBackgroundColor(lineColor);
			iv.setLayoutParams(lineParams);

			WidgetGenZong genzong = new WidgetGenZong(context);
			genzong.setTitle(step.statusText);
			genzong.setTime(step.time);
			pageViews.listLayout.addView(iv);
			pageViews.listLayout.addView(genzong);

			// These state checks don't depend on i, so they repeat identically for each step.
			// States 0 to 2 show the refund-call link and state 3 hides it; all four set the
			// arrival text. Any state not listed leaves callbackView as it was.
			if ("0".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.VISIBLE);
				pageViews.sendTimeView.setText(buildArriveText(orderInfo.getArrivetime(), orderInfo.getSendtime()));
			} else if ("1".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.VISIBLE);
				pageViews.sendTimeView.setText(buildArriveText(orderInfo.getArrivetime(), orderInfo.getSendtime()));
			} else if ("2".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.VISIBLE);
				pageViews.sendTimeView.setText(buildArriveText(orderInfo.getArrivetime(), orderInfo.getSendtime()));
			} else if ("3".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
				pageViews.sendTimeView.setText(buildArriveText(orderInfo.getArrivetime(), orderInfo.getSendtime()));
			} else if ("4".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
			} else if ("9".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
				if (i == 0) {
					// In state 9, only the first step's row gets the pay button, which opens
					// payment types through PayTypeOpener.
					genzong.showZhifuBtn(new PayTypeOpener(this));
				}
			} else if ("8".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
			} else if ("7".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
			} else if ("10".equals(orderInfo.getState())) {
				pageViews.callbackView.setVisibility(View.GONE);
			}

			// The first row gets tail_select and green text, middle rows get tail_mid, and the
			// last row keeps the widget's default line. With three steps that is select, mid,
			// default. A single step takes the first branch.
			if (i == 0) {
				genzong.setXian(R.drawable.tail_select);
				genzong.setTitleColor(greenColor);
				genzong.setTimeColor(greenColor);
			} else if (i != genZongList.size() - 1) {
				genzong.setXian(R.drawable.tail_mid);
			}
		}

		// A closing divider goes under the last step.
		final ImageView iv = new ImageView(context);
		iv.setBackgroundColor(context.getResources().getColor(R.color.grayline));
		iv.setLayoutParams(lineParams);
		pageViews.listLayout.addView(iv);
		pageViews.addressView.setRecvName(orderInfo.getUsername());
		pageViews.addressView.setRecvPhone(orderInfo.getMobile());
		pageViews.addressView.setRecvAddress(orderInfo.getAddress());

		// The remark footer is hidden when the remark is empty.
		if (StringUtil.isEmpty(orderInfo.getRemark())) {
			pageViews.footerLayout.setVisibility(View.GONE);
		} else {
			pageViews.footerLayout.setVisibility(View.VISIBLE);
			pageViews.remarkView.setText(orderInfo.getRemark());
		}
		if (loading) {
			loading = false;
		}
		return convertView;
	}
}

/*
 * Shows one order's detail list, keyed by the "ordername" extra of the launching intent. Each
 * onResume requests the detail with a loading indicator through OrderInfoRequest, and
 * DetailOrderCallback receives the result. updateHeaderAction sets the header's right button from
 * an order entity's state string, giving each deletable state its own listener. The hardware back
 * key opens AllOrderActivity and finishes this screen. Static helpers take the activity as an
 * argument so listener classes can stop the list refresh or ask for delete confirmation.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.OrderDetailAdapter;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.OrderInfoRequest;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;
import com.ixvetor.rookie.app.widget.XListView;

public class DindanXiangqingActivity extends Activity{

	XListView orderList;
	OrderDetailAdapter detailAdapter;
	AppContext app;
	WidgetHeaderRightTxt header;
	/**
	 * Read once in onCreate from the "ordername" extra and sent with every detail request;
	 * getStringExtra gives null if the extra is absent.
	 */
	String orderName;

	// 按订单状态设置标题栏右侧按钮
	static void updateHeaderAction(DindanXiangqingActivity activity, OrderInfoEntity entity){
		// 刷新前的状态可能把按钮隐藏了，先显示，状态0～2再隐藏
		activity.header.setRightTxtVisiable(View.VISIBLE);
		// States are compared as strings, so "03" or a null state matches no branch; an unmatched
		// state leaves the button visible with whatever text and click listener it already had.
		if ("0".equals(entity.getState())) {
			activity.header.setRightTxtVisiable(View.GONE);
		} else if ("1".equals(entity.getState())) {
			activity.header.setRightTxtVisiable(View.GONE);
		} else if ("2".equals(entity.getState())) {
			activity.header.setRightTxtVisiable(View.GONE);
		} else if ("3".equals(entity.getState())) {
			// States 3, 10, 4, 8 and 7 all show 删除 but each gets its own delete listener; state 9
			// shows 取消订单 instead.
			activity.header.setRightTxt("删除");
			activity.header.setRightTxtClick(new DeleteCompletedOrderListener(activity));
		} else if ("10".equals(entity.getState())) {
			activity.header.setRightTxt("删除");
			activity.header.setRightTxtClick(new DeleteReturnedOrderListener(activity));
		} else if ("4".equals(entity.getState())) {
			activity.header.setRightTxt("删除");
			activity.header.setRightTxtClick(new DeleteFailedOrderListener(activity));
		} else if ("9".equals(entity.getState())) {
			activity.header.setRightTxt("取消订单");
			// Only this branch hands the entity itself to its listener.
			activity.header.setRightTxtClick(new CancelOrderConfirmListener(activity, entity));
		} else if ("8".equals(entity.getState())) {
			activity.header.setRightTxt("删除");
			activity.header.setRightTxtClick(new DeleteExpiredOrderListener(activity));
		} else if ("7".equals(entity.getState())) {
			activity.header.setRightTxt("删除");
			activity.header.setRightTxtClick(new DeleteCancelledOrderListener(activity));
		}
	}

	/**
	 * Ends both refresh and load-more, then stamps the list with the current time text.
	 */
	static void stopRefreshing(DindanXiangqingActivity activity){
		activity.orderList.stopRefresh();
		activity.orderList.stopLoadMore();
		String time = TimeUtil.getCurrentTimeText();
		activity.orderList.setRefreshTime(time);
	}

	static void confirmDelete(DindanXiangqingActivity activity){
		// The listener is registered after the dialog is shown; DetailDeleteConfirmListener acts only on
		// confirmation.
		MessageUtil.showConfirmDialog(activity, "删除该订单?");
		MessageUtil.setConfirmListener(new DetailDeleteConfirmListener(activity));
	}

	/**
	 * Public so other classes can reload; showLoading only controls the indicator, and the request
	 * always uses orderName.
	 */
	public final void loadOrderDetail(boolean showLoading){
		OrderInfoRequest request = new OrderInfoRequest(this);
		request.setShowLoading(showLoading);
		request.setListener(new DetailOrderCallback(this));
		request.requestOrderFood(orderName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanxiangqing);
		app = (AppContext)getApplicationContext();

		orderName = getIntent().getStringExtra("ordername");
		header = (WidgetHeaderRightTxt) findViewById(R.id.header);
		header.setLeftPicClickListener(new DindanXiangqingToAllOrderListener(this));
		header.setTitle("订单详情");
		orderList = (XListView)findViewById(R.id.list);
		detailAdapter = new OrderDetailAdapter(this, this);
		orderList.setAdapter(detailAdapter);
		orderList.setPullLoadEnable(false);
		orderList.setXListViewListener(new DetailListViewListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,AllOrderActivity.class);
			// NEW_TASK is set on the intent; finish() follows so this detail screen leaves the
			// back stack, and the slide-right transition is applied after finishing.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

		}
		// The key event still goes to super, including BACK, so the default handling also sees it
		// after the list screen has been started.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes to the order show when the user returns.
		loadOrderDetail(true);
	}
}

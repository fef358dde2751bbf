/*
 * Payment result screen for the order stored in AppContext. It shows the order name, total and pay
 * method, and on every resume switches between success and failure layouts based on
 * appContext.isLoaded(). On failure it shows the retry layout and a header button for cancelling
 * the order, and submitOrderPay restarts payment through PayHelper with the order's pay type flag
 * and name. Creating the screen clears the coupon and the cart in AppContext.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.PayHelper;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;

/**
 * 支付结果提示
 */
public class ZhifuChonggongTiShiActivity extends Activity {

	AppContext appContext;

	WidgetHeaderRightTxt headerBar;

	private TextView orderIdText;
	private TextView orderMoneyText;
	private TextView orderPaywayText;
	TextView statusText;

	LinearLayout gotoPayLayout;
	private Button gotoPayButton;

	private LinearLayout orderQueryLayout;

	private RelativeLayout successAlertLayout;

	OrderInfoEntity orderInfo;

	/**
	 * Runs on every onResume, so the layouts follow the current value of appContext.isLoaded().
	 * Each failed check attaches a new CancelOrderClickListener to the header.
	 */
	final void refreshPaymentStatus() {
		if (appContext.isLoaded()) { // 支付成功
			statusText.setText("支付成功");
			gotoPayLayout.setVisibility(View.GONE);
			successAlertLayout.setVisibility(View.VISIBLE);

			headerBar.setRightTxtVisiable(View.GONE);
		} else {
			statusText.setText("支付失败");
			gotoPayLayout.setVisibility(View.VISIBLE);
			successAlertLayout.setVisibility(View.GONE);

			headerBar.setRightTxt("取消订单");
			headerBar.setRightTxtVisiable(View.VISIBLE);
			headerBar.setRightTxtClick(new CancelOrderClickListener(this));
		}
	}

	/**
	 * Sends the stored order's pay type flag and order name to PayHelper, and ChonggongPayCallback
	 * receives the result.
	 */
	static void submitOrderPay(ZhifuChonggongTiShiActivity activity) {
		PayHelper task = new PayHelper(activity, activity);
		task.setListener(new ChonggongPayCallback(activity));
		task.startPayment(activity.orderInfo.getPayTypeFlag(), activity.orderInfo.getOrderName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tishi);
		appContext = (AppContext) getApplicationContext();

		headerBar = (WidgetHeaderRightTxt) findViewById(R.id.header);
		headerBar.setTitle("提示");
		headerBar.setLeftPic(R.drawable.home);
		headerBar.setLeftPicClickListener(new ChonggongCloseListener(this));

		orderIdText = (TextView) findViewById(R.id.order_id);
		orderMoneyText = (TextView) findViewById(R.id.order_money);
		orderPaywayText = (TextView) findViewById(R.id.order_payway);
		statusText = (TextView) findViewById(R.id.zhifu_txt);

		// An order must already be stored in AppContext before this screen is created, since its
		// fields are read right away.
		orderInfo = appContext.getOrderInfo();
		orderIdText.setText(orderInfo.getOrderName());
		// For example, an alltotal of 12.5 is shown as ￥12.5元.
		orderMoneyText.setText("￥" + orderInfo.getAlltotal() + "元");

		gotoPayButton = (Button) findViewById(R.id.goto_pay_btn);
		gotoPayLayout = (LinearLayout) findViewById(R.id.goto_pay_lay);
		orderQueryLayout = (LinearLayout) findViewById(R.id.chaxun_order_lay);
		successAlertLayout = (RelativeLayout) findViewById(R.id.green_alert);

		orderPaywayText.setText(appContext.getPayWay());

		orderQueryLayout.setOnClickListener(new OrderDetailJumpListener(this));
		gotoPayButton.setOnClickListener(new ChonggongRefreshListener(this));

		// Runs in onCreate, before the first status check, so the coupon and cart are cleared
		// whether or not the payment succeeded.
		appContext.resetCoupon();
		appContext.clearCart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes every activity in the shared stack, then this one.
			ActivityStack.getInstance().finishAllActivities();
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshPaymentStatus();
	}
}

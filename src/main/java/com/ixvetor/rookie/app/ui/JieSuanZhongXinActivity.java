/*
 * Checkout screen where the user picks a payment method, a delivery time, an address and a remark,
 * then submits the order. Only the payment methods named in the logged-in user's pay-type string
 * stay visible, and the selection moves off a hidden method. Selected radios map to the pay-type
 * codes in PAY_TYPE_IDS. After submission, onPaySuccess empties the cart, closes the cart screen
 * and opens the order detail. When the user returns from an external payment flow, onResume closes
 * this screen and may first show a success prompt.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.remote.SubmitOrderRequest;
import com.ixvetor.rookie.app.remote.PayTypeRequest;
import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetComplexRadio;
import com.ixvetor.rookie.app.widget.WidgetJieSuanZhongxinAddress;
import com.ixvetor.rookie.app.widget.WidgetSelSendTime;

public class JieSuanZhongXinActivity extends Activity {

	WidgetComplexRadio balanceRadio;
	WidgetComplexRadio alipayRadio;
	WidgetComplexRadio weixinRadio;
	Button okButton;
	WidgetSelSendTime sendTimeWidget;
	WidgetJieSuanZhongxinAddress addressWidget;
	
	AppContext appContext;
	int orangeColor;

	EditText remarkEdit;
	int selectedPayType;
	
	boolean paying;
	
	boolean returnedFromPay = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiesuanzhongxin);
		appContext = (AppContext) getApplicationContext();
		((TextView) findViewById(R.id.header_title)).setText("结算中心");
		findViewById(R.id.back_btn).setOnClickListener(new CloseActivityListener(this));
		balanceRadio = (WidgetComplexRadio)findViewById(R.id.zhanghu_yue);
		alipayRadio = (WidgetComplexRadio)findViewById(R.id.zhifubao_zhifu);
		weixinRadio = (WidgetComplexRadio)findViewById(R.id.weixin_zhifu);
		remarkEdit = (EditText)findViewById(R.id.remark_edt);
		// Balance starts as the selected method.
		balanceRadio.setRadioBtnPic(R.drawable.radio_selected);
		StringBuffer sb = new StringBuffer();
		sb.append("余额：")
		  .append(appContext.getLoginUser().getBalance())
		  .append("元");
		balanceRadio.setRightTxt(sb.toString());
		
		balanceRadio.setOnClickListener(new PayRadioBalanceListener(this));
		alipayRadio.setOnClickListener(new PayRadioAlipayListener(this));
		weixinRadio.setOnClickListener(new PayRadioWeixinListener(this));
		
		okButton = (Button)findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new CheckoutSubmitListener(this));
		sendTimeWidget = (WidgetSelSendTime)findViewById(R.id.send_time);
		sendTimeWidget.setParentView(findViewById(R.id.root));
		addressWidget = (WidgetJieSuanZhongxinAddress)findViewById(R.id.address);
		
		// The string is matched by substring, so it can list several methods at once, such as
		// Balance and Alipay together.
		String payType = appContext.getLoginUser().getOpen_order_paytype();
		if(payType.contains("Balance")){
			balanceRadio.setVisibility(View.VISIBLE);
		}else{
			balanceRadio.setVisibility(View.GONE);
			// 隐藏的余额不能是选中的，改选下一个
			alipayRadio.performClick();
		}
		
		if(payType.contains("Alipay")){
			alipayRadio.setVisibility(View.VISIBLE);
		}else{
			alipayRadio.setVisibility(View.GONE);
			// Alipay may have been selected when balance was hidden. If Alipay is hidden too, the
			// selection moves on to WeChat.
			if (alipayRadio.isChecked()) {
				weixinRadio.performClick();
			}
		}
		
		if(payType.contains("Weixin")){
			weixinRadio.setVisibility(View.VISIBLE);
		}else{
			weixinRadio.setVisibility(View.GONE);
		}
		orangeColor = getResources().getColor(R.color.orange);
		ActivityStack.getInstance();
		// Registering here lets other code close this screen by class through
		// ActivityStack.finishActivity.
		ActivityStack.add(this);
		
		// Pay types are fetched only when no coupon with a money value is present.
		if(appContext.getCoupon() == null || StringUtil.isEmpty(appContext.getCoupon().getMoney())){
			PayTypeRequest request = new PayTypeRequest(this);
			request.setListener(new PayTypeCallback(this));
			request.loadPayTypes();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		remarkEdit.clearFocus();
		// The address and default delivery time are refreshed on every resume, so changes made on
		// other screens show up here.
		addressWidget.setAddress();
		sendTimeWidget.setDefaultArrivetime(appContext.getContact().getSendtime());
		// Set by setReturnedFromPay. Once it is set, any later resume closes the screen, whether
		// or not the prompt is shown.
		if(returnedFromPay){
			appContext.setLoaded(false);
			if(appContext.showDialog){
				ActivityUtil.startActivity(this, ZhifuChonggongTiShiActivity.class);
				appContext.showDialog = false;
				ActivityStack.getInstance();
				ActivityStack.finishActivity(JieSuanZhongXinActivity.class);
			}
			this.finish();
		}
	}


	/**
	 * Indexed by radio: 0 balance, 1 Alipay, 2 WeChat.
	 */
	public static final int[] PAY_TYPE_IDS = {
		0,
		1,
		2
	};

	static void submitOrder(JieSuanZhongXinActivity activity, int payType, String time, String remark) {
		SubmitOrderRequest request = new SubmitOrderRequest(activity, activity);
		request.setListener(new CheckoutStateListener(activity));
		request.submitOrder(activity.appContext.kid, payType, time, remark);
	}

	static int getSelectedPayType(JieSuanZhongXinActivity activity) {
		// WeChat is the fallback whenever neither balance nor Alipay is checked.
		return activity.balanceRadio.isChecked() ? PAY_TYPE_IDS[0]
				: activity.alipayRadio.isChecked() ? PAY_TYPE_IDS[1] : PAY_TYPE_IDS[2];
	}

	static void onPaySuccess(JieSuanZhongXinActivity activity) {
		// Only the button unlock is posted to the UI thread; the cart clearing and navigation
		// below run on the calling thread.
		activity.runOnUiThread(new CheckoutButtonUnlockTask(activity));
		activity.appContext.clearCart();
		activity.appContext.getSelectedItems().clear();
		ActivityStack.getInstance();
		ActivityStack.finishActivity(GouWuCheActivity.class);
		// The shared static cart count is reset together with the cart lists, so badges elsewhere
		// read zero.
		CartState.count = 0;
		OrderInfoEntity orderInfo = activity.appContext.getOrderInfo();
		Intent intent = new Intent(activity, DindanXiangqingActivity.class);
		// The order detail screen opens by order name, taken from the order info stored in the app
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ordername", orderInfo.getOrderName());
		activity.startActivity(intent);
		activity.finish();
		// Called after finish, so the slide animation applies to this screen's exit.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	static void setReturnedFromPay(JieSuanZhongXinActivity activity) {
		activity.returnedFromPay = true;
	}

	@Override
	protected void onStop () {
		super.onStop();
		// Dismisses any loading dialog when the screen stops, so it does not stay up over the next
		// screen.
		MessageUtil.dismissLoading();
	}
	
}

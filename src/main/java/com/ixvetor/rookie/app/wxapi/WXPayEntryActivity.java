/*
 * Receives WeChat pay results through the SDK. It records success in AppContext, then acts on one
 * of two AppContext flags. An order flow clears the coupon and cart, closes the checkout and cart
 * screens and opens the order detail. A recharge flow shows a result toast. The activity finishes
 * only for pay-type responses.
 */
package com.ixvetor.rookie.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.ui.DindanXiangqingActivity;
import com.ixvetor.rookie.app.ui.GouWuCheActivity;
import com.ixvetor.rookie.app.ui.JieSuanZhongXinActivity;
import com.ixvetor.rookie.app.ui.ZhanghuChongzhiActivity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private AppContext appContext;
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weixin_pay_result);
		appContext = (AppContext) getApplicationContext();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// An errCode of 0 is the SDK's success code, and only that value marks the payment as
			// loaded.
			if (resp.errCode == 0) {
				appContext.setLoaded(true);
			} else {
				appContext.setLoaded(false);
			}
			// The order branch is checked first and runs whatever the errCode is. When both flags
			// are set, only it runs, and pendingRefresh stays true.
			if (appContext.showDialog) {
				appContext.resetCoupon();
				appContext.clearCart();
				ActivityStack.getInstance();
				ActivityStack.finishActivity(JieSuanZhongXinActivity.class);
				ActivityStack.getInstance();
				ActivityStack.finishActivity(GouWuCheActivity.class);
				// This resets the count that WxLoginCallback checks for the values 2 and 3.
				CartState.count = 0;
				OrderInfoEntity entity = appContext.getOrderInfo();
				Intent intent = new Intent(this, DindanXiangqingActivity.class);
				// The new-task flag lets the detail screen start even though this activity
				// finishes right after.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ordername", entity.getOrderName());
				startActivity(intent);
				// Clearing the flag keeps a later pay response from repeating the order handling.
				appContext.showDialog = false;
			} else if (appContext.pendingRefresh) {
				// The flag is cleared before the toast, so each recharge is reported once.
				appContext.pendingRefresh = false;
				if (resp.errCode == 0) {
					MessageUtil.showToast(this, "充值成功", 2000);
					ActivityStack.getInstance();
					// The recharge screen is closed only on success, so after a failure the user
					// is left on it to retry.
					ActivityStack.finishActivity(ZhanghuChongzhiActivity.class);
				} else {
					MessageUtil.showToast(this, "充值失败,请重试", 2000);
				}
			}
			finish();
		}

	}

}

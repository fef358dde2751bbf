/*
 * Recharge screen that shows the balance, offers Alipay and WeChat according to the logged-in
 * user's open_recharge_paytype, and submits a recharge order. submitRechargeOrder posts a signed
 * request and hands the reply to RechargeOrderCallback, along with a flag for which payment path
 * to take. The static helpers startAlipay and startWeixinPay then launch that payment with the
 * data from the server. rechargeSucceeded decides whether leaving with Back reports result code
 * 333.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.pay.PayHelper;
import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.remote.HttpTask;
import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.widget.WidgetChongzhiFangshi;
import com.ixvetor.rookie.app.wxapi.WxPayHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账户充值
 */
public class ZhanghuChongzhiActivity extends Activity {

    AppContext appContext;

    private TextView balanceText;
    private RelativeLayout balanceLayout;
    EditText amountInput;

    WidgetChongzhiFangshi alipayOption;
    WidgetChongzhiFangshi weixinOption;

    private Button confirmButton;

    /**
     * Starts false. Back returns result code 333 only when this is true.
     */
    boolean rechargeSucceeded = false;

    private Handler handler = new ChongzhiHandler(this);

    /**
     * Shows an alert and stops if WeChat is missing or does not support the payment API. Only when
     * both checks pass does it set appContext.pendingRefresh and start WxPayHelper with the
     * payment request.
     */
    static void startWeixinPay(ZhanghuChongzhiActivity activity, WxPayRequest payOrder) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            MessageUtil.showAlertDialog(activity, "未安装微信，请安装后重试");
        } else if (!iwxapi.isWXAppSupportAPI()) {
            MessageUtil.showAlertDialog(activity, "微信版本过低，请升级后重试");
        } else {
            activity.appContext.pendingRefresh = true;
            new WxPayHelper(activity, payOrder).startPay(payOrder);
        }
    }

    /**
     * Passes the order string to PayHelper, and PayResultCallback receives the payment result.
     */
    static void startAlipay(ZhanghuChongzhiActivity activity, String orderInfo) {
        PayHelper alipayHelper = new PayHelper(activity);
        alipayHelper.setCallback(new PayResultCallback(activity));
        alipayHelper.pay(orderInfo);
    }

    /**
     * Only calls LoginSubmitter.login with the given name and password; no recharge data is
     * requested here.
     */
    static void queryRecharge(ZhanghuChongzhiActivity activity, String name, String password) {
        new LoginSubmitter(activity).login(name, password);
    }

    /**
     * Shows a loading dialog and starts an HttpTask for the recharge_order_add job. amount and
     * payType are sent unchanged, and isAlipay is only forwarded to RechargeOrderCallback.
     */
    public final void submitRechargeOrder(final String amount, final String payType, final boolean isAlipay) {
        MessageUtil.showLoadingDialog(this, "加载中...", false);

        HttpTask task = new HttpTask();

        task.setUrl("https://api.shop.example/http/?reqfrom=ANDROID");
        String job = "recharge_order_add";
        long millSec = System.currentTimeMillis();
        String version = "2.6";

        StringBuffer buf = new StringBuffer();
        // The signed string is job, time and version in query form, such as
        // job=recharge_order_add&time=T&version=2.6. The same millSec value is sent as the time
        // parameter.
        buf.append("job=").append(job).append("&time=").append(millSec).append("&version=").append(version);

        NameValuePair[] params = {new BasicNameValuePair("job", job),
                new BasicNameValuePair("loginname", appContext.getLoginName()),
                new BasicNameValuePair("loginpwd", appContext.loginPwd),
                new BasicNameValuePair("type", payType),
                new BasicNameValuePair("money", amount),
                new BasicNameValuePair("time", "" + millSec),
                new BasicNameValuePair("version", version),
                new BasicNameValuePair("key", Md5Util.toMd5(buf.toString()))};

        task.setParams(params);

        task.setListener(new RechargeOrderCallback(this, isAlipay));
        task.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghuchongzhi);
        appContext = (AppContext) getApplicationContext();

        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("账户充值");

        findViewById(R.id.back_btn).setOnClickListener(new CloseClickListener(this));

        balanceText = (TextView) findViewById(R.id.balance);
        amountInput = (EditText) findViewById(R.id.chongzhi_jine);
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_balance);
        balanceLayout.setOnClickListener(new RechargeRecordClickListener(this));

        confirmButton = (Button) findViewById(R.id.okbtn);
        confirmButton.setOnClickListener(new RechargeSubmitClickListener(this));

        alipayOption = (WidgetChongzhiFangshi) findViewById(R.id.zhifubao);
        alipayOption.setLeftPic(R.drawable.alix_pay);
        // Alipay starts out selected; the pay-type check below may switch the selection.
        alipayOption.setChecked();
        alipayOption.setOnClickListener(new AlipaySelectListener(this));

        weixinOption = (WidgetChongzhiFangshi) findViewById(R.id.weixin);
        weixinOption.setLeftPic(R.drawable.weixi);
        weixinOption.setTitle("微信");
        weixinOption.setOnClickListener(new WeixinSelectListener(this));

        // Options are shown by substring match, and payWay must not be null. For example,
        // "Alipay,Weixin" shows both options, while "Weixin" hides Alipay and selects WeChat
        // through performClick.
        String payWay = appContext.getLoginUser().getOpen_recharge_paytype();
        if (payWay.contains("Alipay")) {
            alipayOption.setVisibility(View.VISIBLE);
        } else {
            alipayOption.setVisibility(View.GONE);
            // 隐藏的支付宝不能是选中的，改选微信
            weixinOption.performClick();
        }
        // When neither name appears, both options are hidden while WeChat stays selected.
        if (payWay.contains("Weixin")) {
            weixinOption.setVisibility(View.VISIBLE);
        } else {
            weixinOption.setVisibility(View.GONE);
        }

        balanceText.setText(appContext.getLoginUser().getBalance());

        ActivityStack.getInstance().add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 监控返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without this, no result is set and the caller receives RESULT_CANCELED.
            if (rechargeSucceeded) {
                setResult(333);
            }
            // Finishes this activity and still passes the key to the superclass.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}

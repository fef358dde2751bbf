/*
 * Checks a checkout before handing it to JieSuanZhongXinActivity.submitOrder. An address must be
 * selected, balance payment needs enough balance, and WeChat payment needs WeChat installed and
 * supporting the API. The selected pay type is stored on the activity before branching, and every
 * submit call passes that stored value. Each path either shows a message and re-enables the
 * button, or submits with the chosen arrival time and remark.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

/**
 * 结算按钮点击监听器
 */
final class CheckoutSubmitListener implements View.OnClickListener {

    /**
     * The checkout activity whose button, widgets, pay type and app context this listener reads
     * and writes.
     */
    private final JieSuanZhongXinActivity activity;

    CheckoutSubmitListener(JieSuanZhongXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The button is made unclickable first so repeated taps cannot submit twice. Every
        // rejecting branch below makes it clickable again; the submitting branches leave it
        // unclickable.
        activity.okButton.setClickable(false);
        if (activity.addressWidget.isNoAddressShow()) {
            MessageUtil.showAlertDialog(activity, "请选择送货地址");
            activity.okButton.setClickable(true);
        } else {
            activity.selectedPayType = JieSuanZhongXinActivity.getSelectedPayType(activity);
            // The remark is read once here and passed unchanged to whichever submit call runs.
            String remark = activity.remarkEdit.getText().toString();

            // Index 0 is balance payment and index 2 is WeChat payment. Any other type submits
            // without extra checks.
            if (JieSuanZhongXinActivity.PAY_TYPE_IDS [0] == activity.selectedPayType) {// 余额支付
                // The pay-way label is stored on the app context before the balance check, so it
                // stays set even when the check rejects the order.
                activity.appContext.setPayWay("余额支付");
                BigDecimal totalPay = activity.appContext.getTotalPayable();
                // The balance text is parsed into a BigDecimal so the comparison is exact decimal
                // arithmetic. For example, a total of 0.30 compares equal to a balance of 0.3,
                // with no binary rounding.
                BigDecimal balance = new BigDecimal(activity.appContext.getLoginUser().getBalance());
                // Only a total strictly above the balance is rejected. compareTo ignores scale, so
                // a total of 10.00 against a balance of 10.0 gives 0 and proceeds.
                if (totalPay.compareTo(balance) > 0) {
                    MessageUtil.showToast(activity, "账户余额不足", 1000);
                    activity.okButton.setClickable(true);
                } else {
                    JieSuanZhongXinActivity.submitOrder(activity, activity.selectedPayType, activity.sendTimeWidget.getArriveTime(), remark);
                }
            } else if (JieSuanZhongXinActivity.PAY_TYPE_IDS [2] == activity.selectedPayType) {// 微信支付
                // 检查微信是否安装及版本
                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
                // Installation is checked before API support. Either failure shows a dialog and
                // re-enables the button.
                boolean installed = wxapi.isWXAppInstalled();
                if (!installed) {
                    MessageUtil.showAlertDialog(activity, "未安装微信，请安装后重试");
                    activity.okButton.setClickable(true);
                } else {
                    boolean supported = wxapi.isWXAppSupportAPI();
                    if (!supported) {
                        MessageUtil.showAlertDialog(activity, "微信版本过低，请升级后重试");
                        activity.okButton.setClickable(true);
                    } else {
                        JieSuanZhongXinActivity.submitOrder(activity, activity.selectedPayType, activity.sendTimeWidget.getArriveTime(), remark);
                    }
                }
            } else {
                // Pay types other than indexes 0 and 2 skip all checks, so the button stays
                // unclickable while the order is submitted.
                JieSuanZhongXinActivity.submitOrder(activity, activity.selectedPayType, activity.sendTimeWidget.getArriveTime(), remark);
            }
        }
    }
}

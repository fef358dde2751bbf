/*
 * Parses the recharge-history reply into RechargeRecordEntity objects and reports them through the
 * owning RechargeRecordRequest's optional listener. The owner's context, showLoading flag and
 * listener are read each time a callback runs; a loading dialog is shown on start when allowed and
 * dismissed on reply or failure. Both a non-200 reply and a parse failure reach onResultError,
 * while a network failure reaches onHttpError.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RechargeRecordCallback extends RequestCallBack {

    final RechargeRecordRequest owner;

    RechargeRecordCallback(RechargeRecordRequest rechargeRecordRequest) {
        this.owner = rechargeRecordRequest;
    }

    //加载进度
    @Override
    public final void onLoading(long total, long current) {}

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        // The dialog is closed before parsing, so it also closes when the reply turns out
        // malformed.
        MessageUtil.dismissLoading();
        String responseText = (String) responseInfo.result;
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            // The user sees the server's info, but the listener gets onResultError with no detail,
            // so it cannot tell a rejected request from a parse failure.
            if (!"200".equals(code)) {//非正确结果
                String info = responseObj.getString("info");
                MessageUtil.showToast(owner.context, info, 2000);
                if (owner.listener != null) {
                    owner.listener.onResultError();
                }
            } else {//正确结果
                List<RechargeRecordEntity> rechargeRecords = new ArrayList<>();
                // data is parsed with no emptiness check; a missing or non-array value throws and
                // ends in onResultError.
                JSONArray dataArr = new JSONArray(responseObj.getString("data"));
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj = dataArr.getJSONObject(i);
                    RechargeRecordEntity rechargeRecordEntity = new RechargeRecordEntity();
                    rechargeRecordEntity.setId(obj.getString("id"));
                    rechargeRecordEntity.setWay(obj.getString("way"));
                    rechargeRecordEntity.setMoney(obj.getString("money"));
                    rechargeRecordEntity.setOrdername(obj.getString("ordername"));
                    rechargeRecordEntity.setTime(obj.getString("time"));
                    // The server key "else" fills the remark field.
                    rechargeRecordEntity.setRemark(obj.getString("else"));
                    rechargeRecords.add(rechargeRecordEntity);
                }
                // Records keep the server's order; an empty data array reaches onRecords as an
                // empty list.
                if(owner.listener != null) {
                    owner.listener.onRecords(rechargeRecords);
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(owner.context, "获取充值记录, " +
                    "服务器数据解析失败", 2000);
            if(owner.listener != null) {
                owner.listener.onResultError();
            }
            e.printStackTrace();
        }
    }

    //请求开始
    @Override
    public final void onStart() {
        if(owner.showLoading) {
            MessageUtil.showLoadingDialog(owner.context, "加载中...", true);
        }
    }

    //请求失败
    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(owner.context, owner.context.getResources()
                .getString(R.string.net_connect_err), 2000);
        if(owner.listener != null) {
            owner.listener.onHttpError();
        }
    }
}

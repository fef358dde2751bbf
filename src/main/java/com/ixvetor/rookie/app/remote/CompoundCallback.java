package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CompoundEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the reply to the compound request and turns its data array into CompoundEntity objects
 * for the owner's CompoundListener. It reads the owning CompoundRequest's context, showLoading
 * flag and listener each time it runs, shows a loading dialog on start when allowed, and dismisses
 * it on success or failure. The listener is told only about a successful list; server errors,
 * parse errors and network failures end in a toast.
 */
final class CompoundCallback extends RequestCallBack {

    final CompoundRequest owner;

    CompoundCallback(CompoundRequest compoundRequest) {
        this.owner = compoundRequest;
    }

    //加载进度
    @Override
    public final void onLoading(long total, long current) {}

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        String responseText = (String) responseInfo.result;
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            // A non-200 reply shows the server's info for one second, shorter than the two seconds
            // used for the other errors.
            if (!"200".equals(code)) {//code！=200
                String info = responseObj.getString("info");
                MessageUtil.showToast(owner.context, info, 1000);
                if (owner.listener != null) {
                }
            } else {//code == 200
                // Unlike the contact callback, data is parsed with no emptiness check, so an empty
                // or missing data value throws into the catch block.
                JSONArray dataArr = new JSONArray(responseObj.getString("data"));
                List<CompoundEntity> compounds = new ArrayList<>();
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj = dataArr.getJSONObject(i);
                    CompoundEntity compound = new CompoundEntity();
                    compound.setId(obj.getString("id"));
                    compound.setCount(obj.getString("count"));
                    compound.setName(obj.getString("name"));
                    compound.setMin_amount(obj.getString("min_amount"));
                    compound.setMax_num(obj.getString("max_num"));
                    // Each entry keeps its own nested data as raw JSON text; it is not parsed
                    // here.
                    compound.setCompoundList(obj.getString("data"));
                    compounds.add(compound);
                }
                if (owner.listener != null) {
                    owner.listener.onCompounds(compounds);
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(owner.context, "获取优惠套餐," +
                    "服务器数据解析失败", 2000);
            if(owner.listener != null) {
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
        if (owner.listener != null) {
        }
    }
}

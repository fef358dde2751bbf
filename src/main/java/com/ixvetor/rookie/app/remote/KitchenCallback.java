/*
 * Parses the kitchen reply, a tree of provinces, cities and areas whose leaves are kitchens, into
 * one flat list stored as the application's pending items. Nothing is reported to a listener, so
 * the only outputs are the stored list and toasts for server, parse and network errors. The owning
 * KitchenRequest supplies the context for toasts and the AppContext that receives the list. No
 * loading dialog is shown on start, yet failure still asks for one to be dismissed.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.KitChenEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KitchenCallback extends RequestCallBack {
    final KitchenRequest owner;

    KitchenCallback(KitchenRequest kitchenRequest) {
        owner = kitchenRequest;
    }

    //加载进度
    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        // The loading dialog is not dismissed here, since onStart never shows one.
        String responseText = (String) responseInfo.result;
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            if (!"200".equals(code)) {//非正确结果
                String info = responseObj.getString("info");
                // A non-200 reply only shows the server's info for one second; the stored items
                // stay as they were.
                MessageUtil.showToast(owner.context, info, 1000);
            } else {//正确结果
                String data = responseObj.getString("data");
                /*小范围的JSONArray，是由大范围的JSONArray里的循环构造而来
* 只用调用{@link JSONObject#getString(String key)}方法，来获取相应的属性值
* */
                JSONArray dataArr = new JSONArray(data);
                List<KitChenEntity> kitChens = new ArrayList<>();
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject provinceObj = dataArr.getJSONObject(i);

                    String provinceName = provinceObj.getString("name");
                    //城市的JSON数组
                    JSONArray cityArr = new JSONArray(provinceObj.getString("content"));

                    for (int j = 0; j < cityArr.length(); j++) {
                        JSONObject cityObj = cityArr.getJSONObject(j);

                        String cityName = cityObj.getString("name");
                        //区域的JSON数组
                        JSONArray areaArr = new JSONArray(cityObj.getString("content"));

                        for (int k = 0; k < areaArr.length(); k++) {
                            JSONObject areaObj = areaArr.getJSONObject(k);

                            String areaName = areaObj.getString("name");
                            //厨房的JSON数组
                            JSONArray kitChenArr = new JSONArray(areaObj.getString("content"));
                            // Each kitchen copies the names of its province, city and area; one
                            // province with two cities, each having three areas of two kitchens,
                            // yields 12 entries.
                            for (int l = 0; l < kitChenArr.length(); l++) {
                                JSONObject kitchenObj = kitChenArr.getJSONObject(l);

                                KitChenEntity kitChen = new KitChenEntity();
                                kitChen.setProvince(provinceName);
                                kitChen.setCity(cityName);
                                kitChen.setArea(areaName);
                                kitChen.setName(kitchenObj.getString("name"));
                                kitChen.setLat(kitchenObj.getString("lat"));
                                kitChen.setLongi(kitchenObj.getString("lon"));
                                kitChen.setRange(kitchenObj.getString("range"));
                                kitChen.setOpen_area(kitchenObj.getString("open_area"));
                                kitChens.add(kitChen);
                            }
                        }
                    }
                }
                // The list is stored only after the whole tree parses; any missing key throws
                // first and leaves the previously stored items unchanged.
                owner.appContext.setPendingItems(kitChens);
            }
        } catch (JSONException e) {
            MessageUtil.showToast(owner.context, "获取默认配送点," +
                    "服务器数据解析失败", 2000);
            e.printStackTrace();
        }
    }

    //请求开始
    @Override
    public final void onStart() {

    }

    //请求失败
    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(owner.context, owner.context.getResources()
                .getString(R.string.net_connect_err), 2000);
    }
}

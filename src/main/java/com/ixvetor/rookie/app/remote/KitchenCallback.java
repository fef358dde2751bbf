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
        String responseText = (String) responseInfo.result;
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            if (!"200".equals(code)) {//非正确结果
                String info = responseObj.getString("info");
                MessageUtil.showToast(owner.context, info, 1000);
            } else {//正确结果
                String data = responseObj.getString("data");
                /*小范围的JSONArray，是由大范围的JSONArray里的循环构造而来
* 只用调用{@link JSONObject#getString(String key)}方法，来获取相应的属性值
* */
                JSONArray dataArr = new JSONArray(data);
                List<KitChenEntity> kitChens = new ArrayList<>();
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj1 = dataArr.getJSONObject(i);

                    String name1 = obj1.getString("name");
                    //城市的JSON数组
                    JSONArray cityArr = new JSONArray(obj1.getString("content"));

                    for (int j = 0; j < cityArr.length(); j++) {
                        JSONObject obj2 = cityArr.getJSONObject(j);

                        String name2 = obj2.getString("name");
                        //区域的JSON数组
                        JSONArray areaArr = new JSONArray(obj2.getString("content"));

                        for (int k = 0; k < areaArr.length(); k++) {
                            JSONObject obj3 = areaArr.getJSONObject(k);

                            String name3 = obj3.getString("name");
                            //厨房的JSON数组
                            JSONArray kitChenArr = new JSONArray(obj3.getString("content"));
                            for (int l = 0; l < kitChenArr.length(); l++) {
                                JSONObject obj4 = kitChenArr.getJSONObject(l);

                                KitChenEntity kitChen = new KitChenEntity();
                                kitChen.setProvince(name1);
                                kitChen.setCity(name2);
                                kitChen.setArea(name3);
                                kitChen.setName(obj4.getString("name"));
                                kitChen.setLat(obj4.getString("lat"));
                                kitChen.setLongi(obj4.getString("lon"));
                                kitChen.setRange(obj4.getString("range"));
                                kitChen.setOpen_area(obj4.getString("open_area"));
                                kitChens.add(kitChen);
                            }
                        }
                    }
                }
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

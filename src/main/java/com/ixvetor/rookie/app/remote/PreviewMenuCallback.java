/*
 * Handles the xUtils reply for the preview menu requested by CategoryListRequester, reading its
 * context, listener and showLoading fields. A "200" reply is first saved raw to preferences. Its
 * data array is then turned into one ProductList per category and passed to onLoaded. A connect
 * failure calls onConnectError, and a non-200 code or malformed JSON shows a toast and calls
 * onFailure.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PreviewMenuCallback extends RequestCallBack {
    final CategoryListRequester parent;

    PreviewMenuCallback(CategoryListRequester requester) {
        this.parent = requester;
    }

    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(this.parent.context, this.parent.context.getResources().getString(R.string.net_connect_err), 2000);
        if (this.parent.listener != null) {
            this.parent.listener.onConnectError();
        }
    }

    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onStart() {
        if (this.parent.showLoading) {
            MessageUtil.showLoadingDialog(this.parent.context, "加载中...", true);
        }
    }

    @Override
    public final void onSuccess(ResponseInfo data) {
        String result = (String) data.result;
        MessageUtil.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                // keep the raw response for later offline display
                SharedPreferences settings = this.parent.context.getSharedPreferences("yulanInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("info", result);
                // commit writes synchronously and runs before parsing, so the raw text stays
                // stored even if a later category fails to parse and onFailure is called.
                editor.commit();
                List<ProductList> entities = new ArrayList<>();
                // data is read as a string and reparsed, so it must hold a JSON array. An empty
                // array still delivers an empty list to onLoaded.
                JSONArray categoryArray = new JSONArray(jsonObject.getString("data"));
                for (int j = 0; j < categoryArray.length(); j++) {
                    JSONObject category = categoryArray.getJSONObject(j);
                    ProductList entity = new ProductList();
                    entity.setCategoryName(category.getString("name"));
                    // The category id is filled from the "count" field, and each category's own
                    // "data" string is passed to parseProducts.
                    entity.setCategoryId(category.getString("count"));
                    entity.parseProducts(category.getString("data"));
                    entities.add(entity);
                }
                if (this.parent.listener != null) {
                    this.parent.listener.onLoaded(entities);
                    return;
                }
                return;
            }
            // If a non-200 reply lacks "info", getString throws here. The catch below then shows
            // the parse toast and still calls onFailure once.
            MessageUtil.showToast(this.parent.context, jsonObject.getString("info"), 2000);
            if (this.parent.listener != null) {
                this.parent.listener.onFailure();
            }
        } catch (JSONException ex) {
            MessageUtil.showToast(this.parent.context, "获取预览菜单,服务器数据解析失败", 1000);
            if (this.parent.listener != null) {
                this.parent.listener.onFailure();
            }
            ex.printStackTrace();
        }
    }
}

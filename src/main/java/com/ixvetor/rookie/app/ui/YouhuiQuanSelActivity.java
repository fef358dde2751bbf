/*
 * Shows coupons to pick from, with the current choice marked. onCreate takes the list cached in
 * AppContext, marks the entry whose id matches AppContext's current coupon, and fills the list.
 * Pull-to-refresh goes through YouhuiQuanSelRefreshListener to loadCoupons, the header's right
 * text cancels the screen, and stopRefreshing ends the refresh state.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.YouHuiQuanSelAdapter;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.remote.CouponRequester;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class YouhuiQuanSelActivity extends Activity {

    AppContext appContext;
    XListView listView;
    YouHuiQuanSelAdapter adapter;
    private WidgetHeaderRightTxt headerView;
    Handler handler = new YouhuiQuanSelHandler(this);

    /**
     * Fetches without a loading indicator, and the results go to YouhuiQuanSelDataCallback.
     */
    static void loadCoupons(YouhuiQuanSelActivity activity) {
        CouponRequester requester = new CouponRequester(activity);
        requester.setListener(new YouhuiQuanSelDataCallback(activity));
        requester.setShowLoading(false);
        requester.fetchCoupons();
    }

    /**
     * Stops both refresh and load-more and stamps the current time as the last refresh.
     */
    static void stopRefreshing(YouhuiQuanSelActivity activity) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime(TimeUtil.getCurrentTimeText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_sel);
        appContext = (AppContext) YouhuiQuanSelActivity.this
                .getApplicationContext();
        headerView = (WidgetHeaderRightTxt) findViewById(R.id.header);
        headerView.setTitle("优惠券");
        headerView.setRightTxt("取消");
        // The right text of the header cancels the screen, and YouhuiQuanSelCancelListener handles
        // that tap.
        headerView.setRightTxtClick(new YouhuiQuanSelCancelListener(this));
        listView = (XListView) findViewById(R.id.youhuiquan_list);
        // Load-more is off, so the list can only be reloaded with a pull.
        listView.setPullLoadEnable(false);
        // 进程被回收后重建时 App 里还没有券的列表：先空着，下拉刷新再取
        List<YouHuiQuanEntity> couponList = appContext.getMessageList() == null ? new ArrayList<YouHuiQuanEntity>()
                : appContext.getMessageList();
        // Entries are matched by id, not by object identity. For example, a list entry with id 7
        // is marked when the stored coupon's id is also 7.
        YouHuiQuanEntity selectedCoupon = appContext.getCoupon();
        // When the list is empty the loop does nothing, and no entry is marked.
        for (YouHuiQuanEntity entity : couponList) {
            if (entity.getId().equals(selectedCoupon.getId())) {
                entity.setSelcted(true);
            }
        }
        adapter = new YouHuiQuanSelAdapter(this, couponList);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new YouhuiQuanSelRefreshListener(this));
    }
}

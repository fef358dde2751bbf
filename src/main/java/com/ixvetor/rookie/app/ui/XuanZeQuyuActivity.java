/*
 * Shows a list of places handed over by the caller and returns the one the user picks. onCreate
 * reads the list from the "poiInfoList" extra and gives it, along with this activity, to
 * BaiduPoiAdapter. returnSelectedPoi puts the chosen entity in the result and closes the screen.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.BaiduPoiAdapter;
import com.ixvetor.rookie.app.bean.BaiduPoiEntity;

import java.util.ArrayList;

/**
 * 选择区域控制器
 */
public class XuanZeQuyuActivity extends Activity {

    private ListView poiListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzequyu);
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText("选择区域");
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new XuanZeQuyuBackListener(this));
        poiListView = (ListView) findViewById(R.id.list);
        // The caller must put a parcelable list under this exact key. It reaches the adapter
        // unchanged.
        ArrayList<BaiduPoiEntity> poiInfoList = getIntent().getParcelableArrayListExtra("poiInfoList");
        BaiduPoiAdapter adapter = new BaiduPoiAdapter(this,poiInfoList);
        // This activity is the only object shown here that offers returnSelectedPoi, and the
        // adapter receives it through setActivity.
        adapter.setActivity(this);
        poiListView.setAdapter(adapter);
    }

    public final void returnSelectedPoi(BaiduPoiEntity poiInfo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", poiInfo);
        // The result code is 111, not RESULT_OK. The caller must test for 111 and read the entity
        // from "data".
        this.setResult(111, resultIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

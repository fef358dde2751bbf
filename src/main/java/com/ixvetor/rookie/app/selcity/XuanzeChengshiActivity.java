/*
 * Sets up the city selection screen and starts loading its data. onCreate binds the back button,
 * side bar, hint text, list and search box to their listeners. It then shows a loading dialog and
 * sends the signed city request, whose answer HotCityCallback turns into allCities. The
 * package-private fields are the state the helper classes share: the loaded list, adapter, list
 * view, pinyin helper and comparator.
 */
package com.ixvetor.rookie.app.selcity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.HttpTask;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * City selection screen; loads the city list from the server and returns the chosen city.
 */
public class XuanzeChengshiActivity extends Activity {

    private SideBar sideBar;
    private TextView dialogText;
    private ClearEditText filterEdit;
    /**
     * The full unfiltered list; it stays null until the response is parsed, and FilterTextWatcher
     * checks this before filtering.
     */
    List allCities;

    PinyinHelper pinyinHelper;
    CityComparator cityComparator;
    CityAdapter adapter;
    ListView cityListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanze_chengshi);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText("选择城市");
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
        pinyinHelper = PinyinHelper.getInstance();
        cityComparator = new CityComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setHintView(dialogText);
        sideBar.setOnLetterChangeListener(new LetterSelectListener(this));
        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        
        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        // ClearEditText already registers itself as a watcher, so both it and this filter run on
        // each edit.
        filterEdit.addTextChangedListener(new FilterTextWatcher(this));
        
        MessageUtil.showLoadingDialog(this, "加载中...", true);
        HttpTask httpTask = new HttpTask();
        httpTask.setUrl("http://api.example/http/?reqfrom=ANDROID");
        // One timestamp is read and reused so the signed string and the time parameter match.
        long currentTimeMillis = System.currentTimeMillis();
        // The key is the MD5 of the same fields joined as a query string; with a time of 1000 it
        // hashes "job=hotcity&time=1000&version=2.6".
        StringBuffer buffer = new StringBuffer();
        buffer.append("job=").append("hotcity");
        buffer.append("&time=").append(currentTimeMillis);
        buffer.append("&version=").append("2.6");
        NameValuePair[] params = new NameValuePair[] {
                new BasicNameValuePair("job", "hotcity"),
                new BasicNameValuePair("time", "" + currentTimeMillis),
                new BasicNameValuePair("version", "2.6"),
                new BasicNameValuePair("key", Md5Util.toMd5(buffer.toString()))
        };
        httpTask.setParams(params);
        httpTask.setResultListener(new HotCityCallback(this));
        // onCreate returns at once; the list fills later, when HotCityCallback receives the
        // result.
        httpTask.start();
    }
    
}

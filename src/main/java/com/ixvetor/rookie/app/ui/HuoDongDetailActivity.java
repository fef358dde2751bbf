/*
 * Shows a promotion page in a WebView, loading the address from the AdvEntity passed as the "info"
 * extra. The header's share button shares the promotion's text and image together with the
 * download page.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AdvEntity;
import com.ixvetor.rookie.app.sharesdk.ShareHelper;
import com.ixvetor.rookie.app.widget.WidgetHeader;

public class HuoDongDetailActivity extends Activity {

	AdvEntity adv;
	private WidgetHeader header;
	private WebView webView;
	
	static void showShare(HuoDongDetailActivity activity) {
		// The share library is initialised on every share, before ShareHelper is used.
		ShareSDK.initSDK(activity);
		ShareHelper share = new ShareHelper();
		share.prepare();
		share.setAppName(activity.getString(R.string.app_name));
		share.setTitle(activity.getString(R.string.share));
		share.setTitleUrl("http://www.shop.example/apphtml/alldownload.html");
		share.setText(activity.adv.getContents());
		share.setImageUrl(activity.adv.getImagesurl());
		share.setUrl("http://www.shop.example/apphtml/alldownload.html");
		share.setComment("强烈推荐");
		share.setSiteName(activity.getString(R.string.app_name));
		share.setSiteUrl("http://www.shop.example/apphtml/alldownload.html");
		share.show(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong_detail);
		adv = (AdvEntity) this.getIntent().getSerializableExtra("info");
		header = (WidgetHeader) findViewById(R.id.header);
		header.setTitle("活动详情");
		header.setOkBtnImg(R.drawable.btn_share);
		header.setOkBtnListener(new HuoDongDetailShareListener(this));
		webView = (WebView)findViewById(R.id.webview);
		// Loads the promotion's own address. The extra must be present, or this line fails.
		webView.loadUrl(adv.getUrl());
	}
	
}

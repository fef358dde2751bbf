/*
 * Shows a web page in a WebView, taking the header title and the URL from the intent's "title" and
 * "url" extras. A WebViewClient is set so that followed links load inside this view and are not
 * handed to another app.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class LoadUrlActivity extends Activity {
	private TextView headerTitle;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loadurl);
		headerTitle=(TextView)this.findViewById(R.id.header_title);
		ImageView backBtn=(ImageView)this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new LoadUrlFinishListener(this));
		webView=(WebView)this.findViewById(R.id.webview);
		// Once a client is set, a link whose shouldOverrideUrlLoading returns false is loaded in
		// this WebView.
		webView.setWebViewClient(new LoadUrlWebViewClient());
		WebSettings webSettings=webView.getSettings(); 
		// Built-in zoom controls are enabled, and wide viewport lets pages size themselves from
		// their viewport settings.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setAllowFileAccess(false);
	    webSettings.setSupportZoom(true);
	    webSettings.setUseWideViewPort(true);
		// Lets page scripts open windows without a user gesture.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		Intent intent=this.getIntent();
		headerTitle.setText(intent.getStringExtra("title"));
		webView.loadUrl(intent.getStringExtra("url"));
		
		
	}
	/**
	 * Defers to the default, which returns false, so each link loads in this view.
	 */
	private class LoadUrlWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		
	}

}

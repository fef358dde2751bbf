/*
 * WebViewClient for LoadUrlActivity that keeps every navigation inside the same WebView. It
 * brackets each page load with MessageUtil's loading dialog, showing it on start and dismissing it
 * on finish.
 */
package com.ixvetor.rookie.app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvetor.rookie.app.util.MessageUtil;

final class LoadUrlWebViewClient extends WebViewClient {
    final LoadUrlActivity activity;

    private LoadUrlWebViewClient(LoadUrlActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates to the private one.
     */
    LoadUrlWebViewClient(LoadUrlActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps link clicks in this WebView rather than
        // handing them off elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MessageUtil.dismissLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MessageUtil.showLoadingDialog(this.activity, "\u52a0\u8f7d\u4e2d...", true);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}

/*
 * Serves as HelperCenterActivity's WebViewClient. It logs each URL, shows the activity's progress
 * bar while a page loads and hides it when loading ends. Pages with SSL errors are cancelled after
 * logging. Navigation and request interception are left to WebViewClient's default behaviour.
 */
package com.app.gift.Activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.util.Logger;

class HelperCenterWebViewClient extends WebViewClient {
    final HelperCenterActivity activity;

    HelperCenterWebViewClient(HelperCenterActivity helperCenterActivity) {
        this.activity = helperCenterActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log(this.activity.logTag, "url:" + url);
        Logger.log(this.activity.logTag, "开始加载");
        this.activity.showProgressBar(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log(this.activity.logTag, "error:" + error);
        // The handler is cancelled rather than told to proceed, so a page with a certificate
        // problem is not displayed.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.log(this.activity.logTag, "加载结束");
        // onPageFinished also runs for redirects and failed loads, so the bar does not stay
        // visible after an error.
        this.activity.showProgressBar(false);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log(this.activity.logTag, "url:" + url);
        if (url.contains("forum")) {
        }
        // Returning the default false keeps every link inside this WebView.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}

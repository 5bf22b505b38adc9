/*
 * Forwards page-load events from the about-us WebView to its activity. A load start logs the URL
 * and shows the activity's progress bar, and a finished load hides it. An SSL error is logged and
 * the load is refused. URL overriding and request interception fall back to the default
 * WebViewClient behaviour.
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

class AboutUsWebClient extends WebViewClient {
    final aboutUsActivity activity;
    AboutUsWebClient(aboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Logger.log(this.activity.logTag, "url:" + url);
        Logger.log(this.activity.logTag, "开始加载");
        // Paired with showProgressBar(false) in onPageFinished, so the bar spans one page load.
        this.activity.showProgressBar(true);
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.log(this.activity.logTag, "加载结束");
        this.activity.showProgressBar(false);
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(this.activity.logTag, "url:" + url);
        if (url.contains("forum")) {
        }
        // Defers to the default decision, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        Logger.log(this.activity.logTag, "error:" + error);
        // cancel() makes the WebView stop the load instead of going on past the certificate error;
        // proceed is never called here.
        handler.cancel();
    }
}

/*
 * Page client for PublicWebActivity's WebView. It drives the progress bar from page start to page
 * finish and starts the activity's background task on each page start. It logs the URLs it is
 * asked about but does not intercept them.
 */
package com.app.gift.Activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.util.Logger;

class PublicWebViewClient extends WebViewClient {

    final PublicWebActivity activity;

    PublicWebViewClient(PublicWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The background task starts on every page start, redirects included, so it can run more
        // than once per visit.
        activity.showProgressBar(true);
        activity.runBackgroundTask();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The progress bar is hidden only here. A load that never finishes leaves it on screen.
        activity.showProgressBar(false);
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log(activity.TAG,"url:"+url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}

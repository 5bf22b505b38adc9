/*
 * Opens a titled web page in an in-app WebView, using the title and URL given to start. The page
 * loads with JavaScript on, wide viewport and overview scaling, cache-first mode on KitKat and
 * later, and the shared headers and settings from HttpHeaderUtils. Navigation inside the page is
 * handled by a web client object that holds this activity.
 */
package com.app.gift.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;

public class YXHActivity extends BaseActivity {
    private WebView webView;
    ClipboardManager clipboardManager;
    ClipData clipData;
    boolean clipFlag = true;
    private WebViewClient webClient = new YXHWebClient(this);
    private String url;
    private String title;

    /**
     * Puts the title and URL in the intent unchanged and starts the activity.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, YXHActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override protected int getLayoutID() {
        return R.layout.activity_yxh;
    }

    @Override protected void initUI() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setNavTitle(title);
        // The clipboard service is obtained before the page loads.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.yxhwebview);
        WebSettings webSettings = webView.getSettings();
        // The cache is cleared before caching and cache-first loading are set up.
        webView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);//可以加载缓存数据
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        HttpHeaderUtils.applySettings(this, webSettings);
        webView.setWebViewClient(webClient);
        Logger.log(TAG, "url:" + url);
        // The shared headers go with the first request.
        webView.loadUrl(url, HttpHeaderUtils.getHeaders(this));
    }

    @Override protected boolean hasActionBar() {
        return true;
    }

    @Override protected boolean isBtnBackVisible() {
        return true;
    }
}

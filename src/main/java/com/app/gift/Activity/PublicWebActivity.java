/*
 * Generic web screen that shows a page under a titled action bar. start puts the "title" and "url"
 * extras into the intent, and initUI reads them back and sets the title before building the
 * WebView. Page events go to a PublicWebChromeClient and a PublicWebViewClient, each built with
 * this activity. runBackgroundTask starts a HideNoticeThread for this activity.
 */
package com.app.gift.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.util.HttpHeaderUtils;

public class PublicWebActivity extends BaseActivity {

    private String url;
    private String title;


    /**
     * The extra keys here must match the ones initUI reads.
     */
    public static void start(Context context, String title, String url){
        Intent intent = new Intent(context, PublicWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_public_web; 
    }

    @Override
    protected void initUI() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setNavTitle(title);
        initWebView();
    }

    WebView webView;
    private void initWebView(){
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webView.clearCache(true); //清除缓存
        webSettings.setJavaScriptEnabled(true);  //支持Js
        webSettings.setLoadWithOverviewMode(true);  //适应屏幕，内容将自动缩放
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setAppCacheEnabled(true); //启用Application Caches缓存
        // Attaches the custom chrome client rather than a plain WebChromeClient.
        webView.setWebChromeClient(chromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        }
        HttpHeaderUtils.configureSettings(this, webSettings);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url, HttpHeaderUtils.getHeaders(this));
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    /**
     * Field initializers run before initUI, so both clients exist when initWebView attaches them.
     */
    private WebChromeClient chromeClient = new PublicWebChromeClient(this);
    private WebViewClient webViewClient = new PublicWebViewClient(this);

    /**
     * Each call starts a new HideNoticeThread.
     */
    final void runBackgroundTask(){
        new HideNoticeThread(this).start();
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }
}

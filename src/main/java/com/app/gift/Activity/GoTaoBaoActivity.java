/*
 * Shows a web page whose address comes from the "url" intent extra, on a screen with its own back
 * image instead of an action bar. initUI reads the extra and then builds the WebView, so the
 * address is set before the load starts. Page events go to a GoTaoBaoWebViewClient built with this
 * activity. The WebView is paused and resumed along with the activity.
 */
package com.app.gift.Activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.app.gift.R;
import com.app.gift.util.HttpHeaderUtils;

public class GoTaoBaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the launching intent carries no "url" extra.
     */
    private String url;
    private ImageView backButton; //返回按钮

    String logTag = "GoTaoBaoActivity";

    private String mode = "1";
    
    @Override
    protected int getLayoutID() {
        return R.layout.activity_gotaobao;
    }

    private WebView webView;
    @Override
    protected void initUI() {
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    /**
     * Built when the activity is constructed, before initUI, so it already exists when initWebView
     * attaches it.
     */
    private WebViewClient webViewClient = new GoTaoBaoWebViewClient(this);

    private void initWebView(){
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webView.clearCache(true); //清除缓存
        webSettings.setJavaScriptEnabled(true);  //支持Js
        webSettings.setLoadWithOverviewMode(true);  //适应屏幕，内容将自动缩放
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setAppCacheEnabled(true); //启用Application Caches缓存

        webView.setWebChromeClient(new WebChromeClient());

        // Below KITKAT the WebView keeps its default cache mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        }
        // Runs after the local settings above, so any option the helper also sets ends up with the
        // helper's value.
        HttpHeaderUtils.configureSettings(this, webSettings);

        webView.setWebViewClient(webViewClient);
        // The first request also carries the shared helper's extra headers.
        webView.loadUrl(url, HttpHeaderUtils.getHeaders(this));
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停WebView
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复WebView
       webView.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so its id is the only case
        // handled; it closes the screen.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}

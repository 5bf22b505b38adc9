/*
 * Shows the help center web page under the app's standard action bar, with a title and a back
 * button. The address is a fixed base; initWebView appends the API version just before loading and
 * logs the final address. Setup follows the app's other web screens: JavaScript on, wide viewport,
 * cache-first mode on KITKAT and later, and the shared header settings. A
 * HelperCenterWebViewClient built with this activity handles page events, and the WebView pauses
 * and resumes with the activity.
 */
package com.app.gift.Activity;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.api.ApiUrls;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;

public class HelperCenterActivity extends BaseActivity {

    String logTag = "HelperCenterActivity";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_helpercenter; 
    }

    private WebView webView;

    /**
     * Base address. initWebView appends "&v=" and the API version, so a version of 3 makes the
     * query end in "&client=android&v=3".
     */
    private String url = "http://cdn.giftshop.example/?m=html5&op=helpcenter&ac=helpcenter&client=android";

    @Override
    protected void initUI() {
        setNavTitle("帮助中心");
        initWebView();
    }

    /**
     * Built at construction, before initUI, so it exists when initWebView attaches it.
     */
    private WebViewClient webViewClient = new HelperCenterWebViewClient(this);
    private void initWebView(){
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webView.clearCache(true); //清除缓存
        webSettings.setJavaScriptEnabled(true);  //支持Js
        webSettings.setLoadWithOverviewMode(true);  //适应屏幕，内容将自动缩放
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setAppCacheEnabled(true); //启用Application Caches缓存

        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        }

        // Applied after the local settings, so any option it also sets keeps the helper's value.
        HttpHeaderUtils.configureSettings(this, webSettings);

        webView.setWebViewClient(webViewClient);
        // Appends to the field itself, so running initWebView a second time on the same instance
        // would add a second "&v=" parameter.
        url = url + "&v=" + ApiUrls.getApiVersion();
        Logger.log(logTag, "mUrl:" + url);
        webView.loadUrl(url, HttpHeaderUtils.getHeaders(this));
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    @Override
    protected boolean hasActionBar() {
        return true;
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

}

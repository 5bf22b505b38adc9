package com.app.gift.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.api.DBHelper;
import com.app.gift.data.HttpApi;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;
import com.app.gift.util.UserSessionUtil;

class CommodityWebViewClient extends WebViewClient {
    final CommodityDetailActivity activity;
    CommodityWebViewClient(CommodityDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // wentBack is a one-shot flag: the next page start reloads share data for the id stored
        // at historyIndex, then clears the flag.
        if (activity.wentBack) {
            activity.wentBack = false;
            // historyIndex must already point at the entry for the page being returned to; this
            // class only increments it, so stepping it back is left to the code that sets
            // wentBack.
            activity.goodsId = activity.history.get(activity.historyIndex);
            Logger.log("CommodityDetailActivity", "历史记录url:" + url + "截取的ID:" + activity.goodsId);
            HttpApi.shareContent(activity, activity.goodsId, "1", activity.shareCallback);
        }
        super.onPageStarted(view, url, favicon);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("CommodityDetailActivity", "url:" + url);
        // The id is everything after the first "id=" to the end of the URL. For
        // "...?a=1&good_id=42" the first "id=" is inside "good_id=", so goodsId becomes "42". An
        // earlier "id=" parameter would be matched first instead.
        if (url.contains("&good_id")) {
            int startIndex = url.indexOf("id=");
            activity.goodsId = url.substring(startIndex + 3, url.length());
            // The index is increased before the put, so each intercepted item gets the next slot,
            // and onPageStarted reads that slot back after a back step.
            activity.historyIndex++;
            activity.history.put(activity.historyIndex, activity.goodsId);
            Logger.log("CommodityDetailActivity", "开始获取淘宝ID相关数据------从h5截获");
            activity.showProgressBar(true);
            // Buy, collect and share stay disabled until CommodityShareCallback gets a normal
            // answer and sets the listeners again.
            activity.buyLayout.setOnClickListener(null);
            activity.collectLayout.setOnClickListener(null);
            activity.shareTextView.setOnClickListener(null);
            HttpApi.shareContent(activity, activity.goodsId, "1", activity.shareCallback);
            // The link is rebuilt through DensityUtil before loading, and the app's headers from
            // HttpHeaderUtils go with it.
            String paramUrl = DensityUtil.buildParamUrl(DensityUtil.parseUrl(url));
            Logger.log("CommodityDetailActivity", "paramUrl:" + paramUrl + "截获的ID:" + activity.goodsId);
            AllCollectIDData allCollectIDData = DBHelper.getInstance(activity).getCollectIds();
            // With no cached collect list and a logged-in session, the state comes with the share
            // answer. Without a session the item shows as not collected. The page loads in both.
            if (allCollectIDData == null) {
                if (UserSessionUtil.hasLoginSession()) {
                    activity.webView.loadUrl(paramUrl, HttpHeaderUtils.getHeaders(activity));
                    return true;
                } else {
                    activity.setCollectedState(false);
                    activity.webView.loadUrl(paramUrl, HttpHeaderUtils.getHeaders(activity));
                    return true;
                }
            }
            // When a cached list exists, it decides the collect state whether or not the user is
            // logged in.
            activity.updateCollectState(allCollectIDData);
            activity.webView.loadUrl(paramUrl, HttpHeaderUtils.getHeaders(activity));
        } else if (url.contains("op=raider")) {
            // The whole raider URL is passed on with an empty first argument, and the browser does
            // not load it.
            StrategyDetailActivity.launchFromUrl(activity, "", url);
        } else if (url.contains("gift://")) {
            if (activity.loading) {
                return true;
            }
            activity.loading = true;
            // 标签链接：取出标签id和index后跳转到筛选页
            String tagId = url.substring(url.indexOf("id=") + 3, url.length());
            Logger.log("CommodityDetailActivity", "截取到的标签id:" + tagId);
            String selectType = url.substring(url.indexOf("index=") + 6, url.length()).substring(0,1);
            Logger.log("CommodityDetailActivity", "截取到的Index:" + selectType);
            final Intent intent = new Intent(activity, GiftScreenActivity2.class);
            intent.putExtra("from_gift", true);
            intent.putExtra("index", selectType);
            activity.showProgressBar(true);
            // The database lookup runs off the UI thread, and GiftRedirectTask posts the screen
            // launch back to it.
            new Thread(new GiftRedirectTask(this, selectType, tagId, intent)).start();
        } else
            return super.shouldOverrideUrlLoading(view, url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        Logger.log("CommodityDetailActivity", "error:" + error);
        // Every SSL error cancels the load instead of going on, after the error is logged.
        handler.cancel();
    }
}

/*
 * Drives navigation inside the strategy detail WebView and keeps the activity's strategyId in step
 * with the page shown. Links with the goods marker open CommodityDetailActivity with an extra
 * query flag. Links with the raider marker take the id after "id=", store it in the history map at
 * the next index, disable collect and share, reload the strategy data and load the decoded URL
 * with custom headers. After a back navigation, onPageStarted restores strategyId from history and
 * reloads the data.
 */
package com.app.gift.Activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.util.DensityUtil;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;

class StrategyDetailWebClient extends WebViewClient {
    final StrategyDetailActivity activity;
    StrategyDetailWebClient(StrategyDetailActivity strategyDetailActivity) {
        this.activity = strategyDetailActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // after going back, restore the strategy id stored for this history entry
        if (this.activity.wentBack) {
            // The flag is reset first, so only the page start right after going back re-reads the
            // history.
            this.activity.wentBack = false;
            // Reads the entry at the current historyIndex, so the index must already point at the
            // page being returned to.
            this.activity.strategyId = this.activity.history.get(this.activity.historyIndex);
            Logger.log(StrategyDetailActivity.logTag, "历史记录url:" + url + "截取的ID:" + this.activity.strategyId);
            this.activity.loadStrategy();
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(StrategyDetailActivity.logTag, "url:" + url);
        if (url.contains("&op=goods")) {
            Logger.log(StrategyDetailActivity.logTag, "截取到:" + url);
            String newUrl = url + "&is_app=1";
            Logger.log(StrategyDetailActivity.logTag, "newUrl:" + newUrl);
            CommodityDetailActivity.start(this.activity, "", newUrl);
            return true;
        } else if (url.contains("&op=raider")) {
            // Everything after the first "id=" becomes the id. Example: "...&op=raider&id=42"
            // gives "42"; any parameters after it stay in the id.
            this.activity.strategyId = url.substring(url.indexOf("id=") + 3, url.length());
            this.activity.historyIndex = this.activity.historyIndex + 1;
            this.activity.history.put(this.activity.historyIndex, this.activity.strategyId);
            String decodedUrl = DensityUtil.decodeAgain(DensityUtil.decodeOnce(url));
            Logger.log(StrategyDetailActivity.logTag, "猜你喜欢截取到:" + decodedUrl + "id ---:" + this.activity.strategyId);
            // Clicks are turned off while the new strategy loads.
            this.activity.collectButton.setOnClickListener(null);
            this.activity.shareButton.setOnClickListener(null);
            this.activity.loadStrategy();
            this.activity.webView.loadUrl(decodedUrl, HttpHeaderUtils.getHeaders(this.activity));
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        Logger.log(StrategyDetailActivity.logTag, "error:" + error);
        handler.cancel();
    }
}

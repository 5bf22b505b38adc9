/*
 * Intercepts links in the YXH web page to handle custom schemes. A link with the invite scheme
 * copies the text after "://" to the clipboard. A link with the app-scheme prefix opens in an
 * installed app when one resolves and sets clipFlag true; otherwise a toast is shown and clipFlag
 * is set false. A download-scheme link is opened as a URL, and any other link loads normally, only
 * while clipFlag is false. Every other case returns true, so the WebView does not load the link.
 */
package com.app.gift.Activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class YXHWebClient extends WebViewClient {
    final YXHActivity activity;
    YXHWebClient(YXHActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(this.activity.TAG, "url:" + url);
        if (url.contains("inviteid://")) {
            // copy the invite code to the clipboard
            String inviteCode = url.substring(url.indexOf("://") + 3, url.length());
            this.activity.clipData = ClipData.newPlainText("text", inviteCode);
            this.activity.clipboardManager.setPrimaryClip(this.activity.clipData);
            ToastUtil.show(R.string.copy_success);
        } else if (url.startsWith("m4399")) {
            Uri puri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, puri);
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
                this.activity.clipFlag = true;
            } else if (Uri.parse(url).getScheme().startsWith("m4399")) {
                ToastUtil.show("请先安装4399游戏盒~");
                this.activity.clipFlag = false;
            }
        } else if (url.contains("down://") && !this.activity.clipFlag) {
            Uri puri = Uri.parse(url.substring(url.indexOf("://") + 3, url.length()));
            Intent intent = new Intent(Intent.ACTION_VIEW, puri);
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            } else {
                ToastUtil.show("打开浏览器异常,请手动到各大平台安装4399游戏盒.");
            }
        } else if (!this.activity.clipFlag) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The load is cancelled on any SSL error, and nothing is logged here.
        sslErrorHandler.cancel();
    }
}

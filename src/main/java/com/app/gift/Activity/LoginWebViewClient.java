package com.app.gift.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.util.EmulatorDetector;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class LoginWebViewClient extends WebViewClient {
    final LoginActivity activity;

    LoginWebViewClient(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log(this.activity.TAG, "url:" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.log(this.activity.TAG, "error:" + error);
        // A page with a certificate error is not loaded.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log(this.activity.TAG, "url:" + url);
        // Register finishes the login activity, whereas forgot password below leaves it on the
        // back stack.
        if (url.equals("http://protocol//register")) {
            Logger.log(this.activity.TAG, "注册");
            Intent intent = new Intent(this.activity, RegisterActivity.class);

            this.activity.startActivity(intent);
            this.activity.finish();
            return true;
        } else if (url.equals("http://protocol//forget")) {
            Logger.log(this.activity.TAG, "忘记密码");
            Intent intent1 = new Intent(this.activity, ForgetActivity.class);

            this.activity.startActivity(intent1);
            return true;
        } else if (url.equals("http://protocol//thirdwx")) {
            Logger.log(this.activity.TAG, "微信登录");
            // WeChat login needs the app to be both installed and supporting the API. Failing
            // either check gives the same toast.
            if (!this.activity.mIWXAPI.isWXAppInstalled() || !this.activity.mIWXAPI.isWXAppSupportAPI()) {
                ToastUtil.show("未安装微信应用");
                return true;
            } else if (EmulatorDetector.isSimulator()) {
                this.activity.showProgressBar(false);
                ToastUtil.show(R.string.TrySystem);
                return true;
            } else {
                Logger.log(this.activity.TAG, "weixin app!!!");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The scope requests user info, and WeChat returns the state value unchanged with
                // the authorization response.
                req.state = "wechat_sdk_demo";
                this.activity.mIWXAPI.sendReq(req);
                return true;
            }
        } else if (url.equals("http://protocol//thirdqq")) {
            Logger.log(this.activity.TAG, "QQ登录");
            if (this.activity.mTencent.a(this.activity)) {
                // The emulator check runs only after the QQ check passes. When that check fails,
                // the not-installed toast is shown.
                if (EmulatorDetector.isSimulator()) {
                    this.activity.showProgressBar(false);
                    ToastUtil.show(R.string.TrySystem);
                    return true;
                }
                this.activity.loginQQ();
                return true;
            }
            ToastUtil.show("未安装QQ应用");
            return true;
        } else if (url.equals("http://protocol//thirdtaobao")) {
            Logger.log(this.activity.TAG, "淘宝登录");
            // Taobao needs no install check, only the emulator check.
            if (EmulatorDetector.isSimulator()) {
                this.activity.showProgressBar(false);
                ToastUtil.show(R.string.TrySystem);
                return true;
            }
            this.activity.loginTaoBao();
            return true;
        } else if (url.startsWith("http://protocol//")) {
            if (EmulatorDetector.isSimulator()) {
                this.activity.showProgressBar(false);
                ToastUtil.show(R.string.TrySystem);
                return true;
            }
            Logger.log(this.activity.TAG, "login url:" + url);
            String param = null;
            try {
                param = URLDecoder.decode(url.replaceFirst("http://protocol//", ""), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Logger.log(this.activity.TAG, "param:" + param);
            this.activity.saveLocalAccountData(param);
            return true;
        } else {
            // Ordinary URLs go to the default handling and load inside the WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}

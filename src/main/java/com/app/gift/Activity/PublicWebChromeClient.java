/*
 * Chrome client for PublicWebActivity's WebView. Each override passes straight to WebChromeClient,
 * so new windows, JavaScript dialogs and icons get the platform's default handling.
 */
package com.app.gift.Activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PublicWebChromeClient extends WebChromeClient {

    final PublicWebActivity activity;

    PublicWebChromeClient(PublicWebActivity activity) {
        this.activity = activity;
    }


    /**
     * The default returns false, so the page cannot open a new window and the request is dropped.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Returning the default false lets the WebView show its own leave-page prompt.
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * Returning false leaves the alert to the WebView's built-in dialog.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * The received favicon is not stored or shown anywhere by this client.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }
}

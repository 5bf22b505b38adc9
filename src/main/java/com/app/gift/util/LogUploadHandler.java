/*
 * Receives the text response to the log upload. The status with the body, or the status with the
 * error, becomes a new Logger.log line, which also lands in the current day's log file.
 */
package com.app.gift.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** Logs the server's answer to Logger.uploadLog. */
class LogUploadHandler extends TextHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // The body is logged as received, whatever its content.
        Logger.log("Logger", "log upload: " + statusCode + " " + body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Logger.log("Logger", "log upload failed: " + statusCode + " " + error);
    }
}

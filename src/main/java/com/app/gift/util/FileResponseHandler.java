/*
 * Adapts the async-http library's file handler to DownloadCallback. The library writes the
 * response body to a file and calls these overrides, and each override hands its arguments to the
 * callback.
 */
package com.app.gift.util;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Downloads into a temporary file and forwards the outcome and the progress to a DownloadCallback.
 */
public class FileResponseHandler extends FileAsyncHttpResponseHandler {
    /**
     * Must not be null; every override calls it without a check.
     */
    private final DownloadCallback callback;

    public FileResponseHandler(Context context, DownloadCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        callback.onSuccess(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        callback.onFailure(statusCode, headers, throwable, file);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // The cast to int wraps negative once more than Integer.MAX_VALUE bytes (about 2 GB) have
        // been written; totalSize stays a long.
        callback.onProgress((int) bytesWritten, totalSize);
    }
}

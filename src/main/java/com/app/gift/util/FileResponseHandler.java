package com.app.gift.util;

import a.a.a.a.e_2;

import android.content.Context;

import java.io.File;

/**
 * Downloads into a temporary file and forwards the outcome and the progress to a DownloadCallback.
 */
public class FileResponseHandler extends com.b.a.a.o {
    private final DownloadCallback callback;

    public FileResponseHandler(Context context, DownloadCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void a(int statusCode, e_2[] headers, File file) {
        callback.onSuccess(statusCode, headers, file);
    }

    @Override
    public void a(int statusCode, e_2[] headers, Throwable throwable, File file) {
        callback.onFailure(statusCode, headers, throwable, file);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        callback.onProgress((int) bytesWritten, totalSize);
    }
}

/*
 * Receives the success, failure and progress of one file download from FileResponseHandler, which
 * passes the library's arguments through, with written bytes narrowed to int.
 */
package com.app.gift.util;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * What FileResponseHandler reports of one file download.
 */
public interface DownloadCallback {

    void onSuccess(int statusCode, Header[] headers, File file);

    void onFailure(int statusCode, Header[] headers, Throwable throwable, File file);

    void onProgress(int bytesWritten, long totalSize);
}

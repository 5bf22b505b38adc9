package com.app.gift.util;

import a.a.a.a.e_2;

import java.io.File;

/**
 * What FileResponseHandler reports of one file download.
 */
public interface DownloadCallback {

    void onSuccess(int statusCode, e_2[] headers, File file);

    void onFailure(int statusCode, e_2[] headers, Throwable throwable, File file);

    void onProgress(int bytesWritten, long totalSize);
}

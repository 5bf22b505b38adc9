/*
 * Receives the saved picture path on success, or a failure call.
 */
package com.app.gift.api;

public interface FileDownLoadListener {
    public void onDownloadSuccess(String picPath);
    public void onDownloadFailed();
}

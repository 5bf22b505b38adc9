/*
 * Finishes a file download from downloadFile the same way PicDownloadCallback finishes a picture.
 * The file is copied to AppConfig.picDir + picId + ".jpg" whatever its type, and the new path goes
 * to the helper's current listener, while a failure calls onDownloadFailed.
 */
package com.app.gift.api;

import com.app.gift.config.AppConfig;
import com.app.gift.util.DownloadCallback;
import com.app.gift.util.FileUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

class PicSaveCallback implements DownloadCallback {
    final FileDownLoadHelper owner;
    final String picId;

    PicSaveCallback(FileDownLoadHelper fileDownLoadHelper, final String picId) {
        owner = fileDownLoadHelper;
        this.picId = picId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        
        // Both callbacks build the same path, so a picture and a file with equal picId end up at
        // one file name.
        String newPath = AppConfig.picDir + picId + ".jpg";
        
        File newFile = new File(newPath);

        FileUtil.copyFile(file.getAbsolutePath(), newFile.getAbsolutePath());

        if (owner.listener != null) {
            owner.listener.onDownloadSuccess(newPath);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (owner.listener != null) {
            owner.listener.onDownloadFailed();
        }
    }

    @Override
    public void onProgress(int bytesWritten, long totalSize) {

    }
}

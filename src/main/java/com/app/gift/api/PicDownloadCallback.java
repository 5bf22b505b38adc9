/*
 * Finishes a picture download from downloadPic. On success it copies the received file to
 * AppConfig.picDir + picId + ".jpg" and passes that path to the helper's current listener. On
 * failure it calls onDownloadFailed, and progress is ignored.
 */
package com.app.gift.api;

import com.app.gift.config.AppConfig;
import com.app.gift.util.DownloadCallback;
import com.app.gift.util.FileUtil;
import com.app.gift.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.io.File;

class PicDownloadCallback implements DownloadCallback {
    final FileDownLoadHelper owner;
    final String picId;

    PicDownloadCallback(FileDownLoadHelper fileDownLoadHelper, final String picId) {
        owner = fileDownLoadHelper;
        this.picId = picId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        
        // picDir is joined without a separator, so it must end with one; for picId "42" the file
        // is picDir + "42.jpg".
        String newPath = AppConfig.picDir + picId + ".jpg";
        Logger.log("FileDownLoadHelper", "newPath:" + newPath + "-----id:" + picId);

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

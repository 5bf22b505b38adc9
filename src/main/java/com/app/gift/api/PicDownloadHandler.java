package com.app.gift.api;

import android.content.Context;

import com.app.gift.util.DownloadCallback;
import com.app.gift.util.FileResponseHandler;

/**
 * Only keeps the owner. All response handling comes from FileResponseHandler and the given
 * callback.
 */
class PicDownloadHandler extends FileResponseHandler {
    final FileDownLoadHelper owner;

    PicDownloadHandler(FileDownLoadHelper fileDownLoadHelper, Context context, DownloadCallback downloadCallback) {
        super(context, downloadCallback);
        owner = fileDownLoadHelper;
    }
}

/*
 * Downloads pictures and files through one AsyncHttpClient that carries the device headers and a
 * 7000 ms timeout. downloadPic adds uq and type query parameters and hands the result to
 * PicDownloadCallback. downloadFile sends a plain GET and uses PicSaveCallback. Both callbacks
 * copy the file under AppConfig.picDir and report to the listener field.
 */
package com.app.gift.api;

import android.content.Context;

import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class FileDownLoadHelper {
    private Context context;
    private AsyncHttpClient httpClient;
    private static FileDownLoadHelper instance;

    /**
     * Each download call replaces this listener, so when two downloads overlap, both results go to
     * the most recent listener.
     */
    FileDownLoadListener listener = null;

    public FileDownLoadHelper(Context context) {
        this.context = context;

        this.httpClient = new AsyncHttpClient();
        for (Map.Entry<String, String> header : DeviceInfo.getHeaders(context).entrySet()) {
            httpClient.addHeader(header.getKey(), header.getValue());
        }
        httpClient.setTimeout(7000);
    }

    public static FileDownLoadHelper getInstance(Context context) {
        // The first caller's context is kept.
        if (instance == null) {
            instance = new FileDownLoadHelper(context);
        }

        return instance;
    }

    public void downloadPic(String picUrl, String picId, FileDownLoadListener listener) {
       this.listener = listener;
        
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uq", AppInfoUtil.getUniqueId(context));
        param.put("type", "1");

        RequestParams params = new RequestParams(param);
        Logger.log("FileDownLoadHelper", "params:" + params.toString() + "picurl:" + picUrl);
        httpClient.get(picUrl, params, new FileDownloadHandler(this, context, new PicDownloadCallback(this, picId)));
    }
    
    public void downloadFile(String url,String picId, FileDownLoadListener listener) {
       this.listener = listener;

       httpClient.get(url, new FileDownloadHandler(this, context, new PicSaveCallback(this, picId)));
   }
}

package com.app.gift.api;

import android.content.Context;

import com.app.gift.util.AppInfoUtil;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.Logger;

import java.util.HashMap;

/**
 * Downloads files and copies them to AppConfig.picDir under their id. One listener field serves
 * every download, so only the latest caller's listener is told of any completion.
 */
public class FileDownLoadHelper {
    private Context context;
    private com.b.a.a.a_2 httpClient;
    private static FileDownLoadHelper instance;

    FileDownLoadListener listener = null;

    public FileDownLoadHelper(Context context) {
        this.context = context;

        this.httpClient = new com.b.a.a.a_2();
        httpClient.a(DeviceInfo.getHeaders(context));
        // Uses the same timeout setter as AppVerUpdateHelper.setTimeout.
        httpClient.a(7000);
    }

    public static FileDownLoadHelper getInstance(Context context) {
        if (instance == null) {
            // Later calls return the first instance and ignore their context.
            instance = new FileDownLoadHelper(context);
        }

        return instance;
    }

    public void downloadPic(String picUrl, String picId, FileDownLoadListener listener) {
       // Replaces the listener of any download still running.
       this.listener = listener;
        
        HashMap<String, String> param = new HashMap<String, String>();
        // Picture requests send "uq" and type "1". downloadFile sends no params.
        param.put("uq", AppInfoUtil.getUniqueId(context));
        param.put("type", "1");

        com.b.a.a.y params = new com.b.a.a.y(param);
        Logger.log("FileDownLoadHelper", "params:" + params.toString() + "picurl:" + picUrl);
        httpClient.a(picUrl, params, new FileDownloadHandler(this, context, new PicDownloadCallback(this, picId)));
    }
    
    public void downloadFile(String url,String picId, FileDownLoadListener listener) {
       this.listener = listener;

       httpClient.a(url, new FileDownloadHandler(this, context, new PicSaveCallback(this, picId)));
   }
}

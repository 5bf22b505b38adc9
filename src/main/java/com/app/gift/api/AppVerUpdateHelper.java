/*
 * Runs an app update check. checkVersion stores the two listeners and posts the caller's
 * parameters, merged with common device parameters, to the given URL. VerInfoResponseHandler reads
 * the reply and, when the server version is higher, calls downloadApk, whose ApkDownloadHandler
 * verifies and stores the APK. The package-private fields are the state shared with those two
 * handlers, so newApkPath stays empty for installApk and deleteApk until a check has found a newer
 * version. One AsyncHttpClient carries the device headers on every request.
 */
package com.app.gift.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.app.gift.Entity.VerUpInfo.DataEntity;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.FileUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppVerUpdateHelper {
    private Context context;
    private AsyncHttpClient httpClient;

    final String TAG = this.getClass().getSimpleName();

    private static AppVerUpdateHelper instance;
    UpdateListener updateListener;
    UpdateCallback downloadListener;
    DataEntity versionData;

    boolean remind = false;
    boolean force = false;

    String saveDir = "";
    int currentVersion;
    int serverVersion;

    /**
     * apkPath names the file for the installed version (saveDir/currentVersion.apk); newApkPath
     * stays empty until a check finds a newer server version.
     */
    String apkPath = "";
    String newApkPath = "";

    public AppVerUpdateHelper(Context context, String saveDir) {
        this.context = context;
        this.saveDir = saveDir;

        currentVersion = AppVerUpdateHelper.getVersionCode(context);
        // Adds a slash only when saveDir lacks one: "/sd/up" and "/sd/up/" both give
        // "/sd/up/212.apk" for version 212.
        apkPath = saveDir.endsWith("/")?saveDir + currentVersion + ".apk":saveDir + "/" + currentVersion + ".apk";

        this.httpClient = new AsyncHttpClient();
        for (Map.Entry<String, String> header : DeviceInfo.getHeaders(context).entrySet()) {
            httpClient.addHeader(header.getKey(), header.getValue());
        }
        httpClient.addHeader("device_id", DensityUtil.getDeviceId(context));
    }

    /**
     * 单例
     * @param saveDir   下载apk到sdcard上的dir目录
     */
    public static AppVerUpdateHelper getInstance(Context context, String saveDir) {
        // The first call's context and saveDir are kept; later arguments are ignored once the
        // instance exists.
        if (instance == null) {
            instance = new AppVerUpdateHelper(context, saveDir);
        }

        return instance;
    }

    /**
     * 获取服务器最新版本
     */
    public String getServerVersion() {
        // Empty until a reply with status 100 and data has been handled.
        return versionData!=null?versionData.getVersion():"";
    }

    public void checkVersion(String url, HashMap<String, String> params, UpdateListener updateListener,
                             UpdateCallback downloadListener) {
        this.updateListener = updateListener;
        this.downloadListener = downloadListener;

        requestVerInfo(url, params);
    }

    /**
     * 删除sdcard上下载的新版apk
     */
    public void deleteApk() {
        FileUtil.deleteFile(context, newApkPath);
    }

    public static int getVersionCode(Context ctx)
    {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();

        try {
            PackageInfo packageInfo = manager.getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    private void requestVerInfo(String url, HashMap<String, String> params) {
        HashMap<String, String> nParams = new HashMap<String, String>();
        // Copying into a new map keeps the caller's map out of the addCommonParams call.
        nParams.putAll(params);
        nParams = DeviceInfo.addCommonParams(context, nParams);
        RequestParams rParams = new RequestParams(nParams);

        httpClient.post(url, rParams, new VerInfoResponseHandler(this));
    }

    /**
     * 下载apk
     * @param downloadUrl 下载地址，缺少协议时补上http://
     */
    public void downloadApk(String downloadUrl) {
        if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) {
            downloadUrl = "http://" + downloadUrl;
        }

        httpClient.get(downloadUrl, new ApkDownloadHandler(this, context));
    }

    /**
     * Installs the apk that ApkDownloadHandler saved and verified at newApkPath.
     */
    public void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(newApkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置超时时间
     * @param timeout
     */
    public void setTimeout(int timeout) {
        httpClient.setTimeout(timeout);
    }
}

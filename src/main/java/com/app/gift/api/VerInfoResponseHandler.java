/*
 * Reads the server's version reply for AppVerUpdateHelper. A reply with status 100 and data stores
 * that data on the helper, turns its version string into a number and tells updateListener. If
 * that number is higher, it sets serverVersion, force, remind and newApkPath and starts the APK
 * download; otherwise it deletes the APK saved for the current version and reports no download. A
 * failed request reports -1 to both listeners. An empty or unparseable reply, or status 100
 * without data, only shows an error toast, so neither listener hears anything.
 */
package com.app.gift.api;

import android.text.TextUtils;

import com.app.gift.Entity.VerUpInfo;
import com.app.gift.Entity.VerUpInfo.DataEntity;
import com.app.gift.R;
import com.app.gift.util.FileUtil;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class VerInfoResponseHandler extends TextHttpResponseHandler {
    final AppVerUpdateHelper helper;

    VerInfoResponseHandler(AppVerUpdateHelper appVerUpdateHelper) {
        helper = appVerUpdateHelper;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.log("AppVerUpdateHelper", "getPostVerInfoFromServer onSuccess：" + responseString);

        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.showToast(R.string.update_error);
            return;
        }

        VerUpInfo verInfo = JsonUtil.fromJson(VerUpInfo.class, responseString);
        if (verInfo == null) {
            ToastUtil.showToast(R.string.update_error);
            return;
        }

        switch (verInfo.getStatus()) {
        case 100:
            DataEntity data = verInfo.getData();
            if (data != null) {
                helper.versionData = data;

                if (helper.versionData != null) {
                    int servercode = 0;
                    try {
                        // Dots are removed and the digits read as one number, so "2.1.3" becomes
                        // 213; a version that fails to parse counts as 0, which never starts a
                        // download while the current code is 0 or more.
                        servercode = Integer
                                .parseInt(helper.versionData.getVersion()
                                        .replaceAll("\\.", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        servercode = 0;
                    }

                    if (helper.updateListener != null) {
                        // onVersionFound runs before the comparison, so it reports every parsed
                        // server version, newer or not; a null update info is sent as "".
                        helper.updateListener.onVersionFound(helper.currentVersion, servercode, helper.versionData.getUrl(),
                                (helper.versionData.getUpdateInfo() == null ? "" : helper.versionData.getUpdateInfo()));
                    }

                    Logger.log(helper.TAG, "currentVersion:" + helper.currentVersion + "servercode:" + servercode);
                    // Compares the installed versionCode with the dot-stripped number: with
                    // versionCode 212, server "2.1.3" (213) downloads, while "2.1.2" does not.
                    if (helper.currentVersion < servercode) {
                        helper.serverVersion = servercode;

                        // Only the exact string "1" sets a flag; these flags and newApkPath must
                        // be set before downloadApk, since ApkDownloadHandler reads them when it
                        // finishes.
                        helper.force = helper.versionData.getForce().equals("1");
                        helper.remind = helper.versionData.getRemind().equals("1");

                        // The new file is named after the server number, for example
                        // saveDir/213.apk beside apkPath's saveDir/212.apk.
                        helper.newApkPath = helper.saveDir.endsWith("/")?helper.saveDir + helper.serverVersion + ".apk":helper.saveDir + "/" + helper.serverVersion + ".apk";

                        if (helper.downloadListener != null) {
                            Logger.log(helper.TAG, "执行下载");
                        }

                        helper.downloadApk(helper.versionData.getUrl());
                    } else {
                        /**
                         * 1. 无有效版本
                         * 2. 已是最新版本
                         * 3. 无新版下载
                         * 4. 无新版安装
                         */
                        Logger.log(helper.TAG, "apk:" + helper.apkPath);

                        // With no newer version, the APK named after the installed version is
                        // deleted if present, since that version is already installed.
                        if (FileUtil.isFileExists(helper.apkPath)) {
                            Logger.log(helper.TAG, "删除旧版apk:" + helper.apkPath);
                            FileUtil.deleteFile(helper.apkPath);
                        }
                        noDownload();
                    }
                }
            } else {
                ToastUtil.showToast(R.string.update_error);
            }

            break;

        // Every status other than 100 shows the message and reports no download.
        default:
            ToastUtil.showToast(verInfo.getMsg());
            noDownload();
            break;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        Logger.log(helper.TAG, "AppVerUpdateHelper:" + statusCode + "---response:"
                + response + "--error:" + throwable.getMessage());

        // -1 versions mark the failed request for updateListener, and noDownload does the same for
        // downloadListener.
        if (helper.updateListener != null) {
            helper.updateListener.onVersionFound(-1, -1, "", "");
        }
        noDownload();
    }

    /**
     * Nothing to download: -1 versions to all four callbacks, as ApkDownloadHandler does on failure.
     */
    private void noDownload() {
        if (helper.downloadListener != null) {
            helper.downloadListener.onCheckResult(-1, -1, false);
            helper.downloadListener.onCheckResultWithRemind(-1, -1, false, false);
            helper.downloadListener.onCheckResultWithInfo(-1, -1, "", false);
            helper.downloadListener.onCheckResultFull(-1, -1, "", false, false);
        }
    }

}

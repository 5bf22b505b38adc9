/*
 * Handles the APK download that AppVerUpdateHelper.downloadApk starts. The library writes the
 * response to a file, and onSuccess checks that the file carries this app's package name and is
 * signed like the installed app. It then copies the file to helper.newApkPath and reports the
 * versions, update info, remind flag and force flag to all four UpdateCallback methods. A failed
 * request or a failed check sends -1 versions and false flags to the same four methods instead.
 * All state is read from the shared AppVerUpdateHelper, whose newApkPath, serverVersion,
 * versionData and flags VerInfoResponseHandler sets before the download starts.
 */
package com.app.gift.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.app.gift.util.FileUtil;
import com.app.gift.util.Logger;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

class ApkDownloadHandler extends FileAsyncHttpResponseHandler {
    final AppVerUpdateHelper helper;
    private final Context appContext;

    ApkDownloadHandler(AppVerUpdateHelper appVerUpdateHelper, Context context) {
        super(context);
        helper = appVerUpdateHelper;
        appContext = context;
    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signature set
     * equals the installed package's; any missing piece, or a failed package lookup, gives false.
     */
    private boolean matchesInstalledSignature(File apk) {
        if (apk == null || appContext == null) {
            return false;
        }
        PackageManager pm = appContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !appContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order, so signatures [A, B] match [B, A].
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        if (helper.downloadListener != null) {
            helper.downloadListener.onCheckResult(-1, -1, false);
            helper.downloadListener.onCheckResultWithRemind(-1, -1, false, false);
            helper.downloadListener.onCheckResultWithInfo(-1, -1, "", false);
            helper.downloadListener.onCheckResultFull(-1, -1, "", false, false);
        }

        Logger.log(helper.TAG, "statuscode:" + statusCode + "error:" + error);
        error.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // A mismatch goes through onFailure, so listeners get the same -1 report as for a network
        // error, and nothing is copied.
        if (!matchesInstalledSignature(file)) {
            onFailure(statusCode, headers, new SecurityException("APK signature does not match the installed package"), file);
            return;
        }

        String newPath = helper.newApkPath;
        File newFile = new File(newPath);
        // The copy runs before the callbacks, so a listener that installs reads from newApkPath
        // rather than from the library's download file.
        FileUtil.copyFile(file.getAbsolutePath(), newFile.getAbsolutePath());

        if (helper.downloadListener != null) {
            /*
             * 执行更新
             */
            helper.downloadListener.onCheckResult(helper.currentVersion, helper.serverVersion, helper.force);
            helper.downloadListener.onCheckResultWithRemind(helper.currentVersion, helper.serverVersion, helper.remind, helper.force);
            helper.downloadListener.onCheckResultWithInfo(helper.currentVersion, helper.serverVersion, helper.versionData.getUpdateInfo(), helper.force);
            helper.downloadListener.onCheckResultFull(helper.currentVersion, helper.serverVersion, helper.versionData.getUpdateInfo(), helper.remind, helper.force);
        }
    }
}

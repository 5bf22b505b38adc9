package com.app.gift.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;

/**
 * Holds the application Context for the utils that take none, and answers questions about the app
 * and its device.
 */
public class AppInfoUtil {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "gift_" + the device id, or the random uq saved at start when there is no device id (as
     * ApiRequests.submitSuggestion builds it).
     */
    public static String getUniqueId(Context c) {
        String deviceId = DensityUtil.getDeviceId(c);
        return TextUtils.isEmpty(deviceId) ? PrefUtil.getString("uq", "") : "gift_" + deviceId;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the system Data Saver restricts this app's background data. */
    public static boolean isDataSaveMode(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}

/*
 * Builds the client description, common parameters and headers sent with requests. getDeviceInfo
 * and getHeaders read the network type from the network_type pref, not from the static field.
 * saveNetworkType copies the field into that pref, so they see a change only after it runs and
 * send "" before the first save.
 */
package com.app.gift.util;

import android.content.Context;
import android.os.Build;

import com.app.gift.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/** The device and network facts sent with requests. */
public class DeviceInfo {
    /** WIFI, GPRS or NONE, set by the network receiver. */
    public static String networkType = "";

    public static void saveNetworkType(Context context) {
        PrefUtil.putString("network_type", networkType);
    }

    public static String getDeviceInfo(Context context) {
        // Produces, for example, "gift/<versionName> (Android <release>; <model>; WIFI)".
        return "gift/" + AppInfoUtil.getVersionName() + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "; " + PrefUtil.getString("network_type", "") + ")";
    }

    public static HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) {
        // The map is changed in place and returned; any existing client or v entry is overwritten.
        params.put("client", "android");
        params.put("v", ApiUrls.getApiVersion());
        return params;
    }

    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-Client", "android");
        headers.put("X-App-Version", AppInfoUtil.getVersionName());
        headers.put("X-Network", PrefUtil.getString("network_type", ""));
        return headers;
    }
}

package com.app.gift.util;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.Map;

/** Web view set-up and the headers its pages are loaded with. */
public class HttpHeaderUtils {

    /** DOM storage on, and the app named in the user agent. */
    public static void applySettings(Context context, WebSettings settings) {
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " gift/" + AppInfoUtil.getVersionName());
    }

    public static void configureSettings(Context context, WebSettings settings) {
        applySettings(context, settings);
    }

    public static void setupWebSettings(Context context, WebSettings settings) {
        applySettings(context, settings);
    }

    public static Map<String, String> getHeaders(Context context) {
        return DeviceInfo.getHeaders(context);
    }
}

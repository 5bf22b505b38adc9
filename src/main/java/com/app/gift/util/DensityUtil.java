/*
 * Groups static helpers that share no state: dp-to-px conversion under four names, screen density
 * checks, random strings, soft keyboard control, connectivity checks, the device id, recursive
 * folder sizing and clearing, and URL rewriting. Each method works only on its arguments. The
 * keyboard and network helpers look up their system service from the given Context on every call.
 */
package com.app.gift.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

/** Sizes, keyboard, network, device, files and URLs. */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Multiplies by the display density, then adds 0.5 and truncates to round; for example, 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return AppInfoUtil.getScreenWidth(context);
    }

    public static boolean isHighDensity(Context context) {
        // True at hdpi (240 dpi) and every higher density.
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH;
    }

    /** Letters and digits. */
    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each character is drawn from the 62 letters and digits, with a new Random per call; a
        // length of 0 or less returns "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboardDelayed(Context context, EditText editText, int delayMs) {
        // The request is posted to the EditText's message queue and runs after delayMs
        // milliseconds.
        editText.postDelayed(new ShowKeyboardRunnable(context, editText), delayMs);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        // Hides whatever keyboard is open for the EditText's window, with no flags.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // False when there is no active network at all.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected network of TYPE_WIFI counts; mobile data returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The IMEI; "" where the system refuses it (API 29 and up). */
    public static String getDeviceId(Context context) {
        try {
            // Only a SecurityException becomes ""; a null that TelephonyManager returns when no id
            // is available passes straight through.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static long getFolderSize(File folder) {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error, which counts as 0. For
        // example, a 100-byte file plus a subfolder holding a 50-byte file gives 150.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays for later writes. */
    public static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are emptied first, because File.delete cannot remove a directory that
                // still holds entries.
                if (file.isDirectory()) {
                    deleteFolder(file);
                }
                // The result of delete is ignored, so a file that cannot be removed stays without
                // notice.
                file.delete();
            }
        }
    }

    /** Page links may come HTML-escaped. */
    public static String replaceUrl(String url) {
        // Only &amp; is replaced; for example, "a?x=1&amp;y=2" becomes "a?x=1&y=2".
        return url.replace("&amp;", "&");
    }

    /** Adds http:// when the scheme is missing; a checked URL stays as it is. */
    public static String checkUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
    }

    public static String decodeOnce(String url) {
        try {
            // URLDecoder also turns + into a space. Calling decodeAgain on the result removes a
            // second layer: "%2520" becomes "%20", then " ".
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback is not reached
            // in practice.
            return url;
        }
    }

    public static String decodeAgain(String url) {
        return decodeOnce(url);
    }

    public static Uri parseUrl(String url) {
        return Uri.parse(url);
    }

    /** The page URL for a product link: its good_id parameter becomes id, the others stay. */
    public static String buildParamUrl(Uri uri) {
        // Each name is re-added with getQueryParameter, which returns only the first value, so a
        // repeated name keeps one value. For example, "?good_id=5&a=1" becomes "?id=5&a=1".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            builder.appendQueryParameter("good_id".equals(name) ? "id" : name, uri.getQueryParameter(name));
        }
        return builder.build().toString();
    }
}

/*
 * Thin static wrappers around one private SharedPreferences file, which is fetched afresh on every
 * call through the application Context from AppInfoUtil. Reads return the given default when the
 * key is absent. Each write uses its own editor and commit, so it is on disk before the call
 * returns. put and saveBoolean only forward to putString and putBoolean.
 */
package com.app.gift.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file, "gift". */
public class PrefUtil {

    /**
     * Package-private, so UserSessionUtil in the same package can batch several edits on this file
     * into one commit.
     */
    static SharedPreferences prefs() {
        return AppInfoUtil.getContext().getSharedPreferences("gift", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    // commit, not apply: some callers kill the process right after writing
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }
}

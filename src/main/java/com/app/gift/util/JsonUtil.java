/*
 * Parses a JSON string into the given class with one Gson instance shared by all calls; parse is
 * the same as fromJson.
 */
package com.app.gift.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Gson parsing: null for null, empty or unparsable input. */
public class JsonUtil {
    /**
     * Gson keeps no per-call state, so one static instance serves every thread.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(Class<T> type, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Logger.log("JsonUtil", "parse " + type.getSimpleName() + " failed: " + e);
            return null;
        }
    }

    public static <T> T parse(Class<T> type, String json) {
        return fromJson(type, json);
    }
}

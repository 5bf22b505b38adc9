/*
 * Sends every message to logcat at debug level and appends it, with an HH:mm:ss time and the tag,
 * to the current day's file under the app's files directory. append, readLog and deleteLog
 * synchronize on the class, so a write does not interleave with a read or a delete. uploadLog
 * reads a day's file and posts it with its date to a token URL from ApiUrls. AppInfoUtil.init must
 * have run before any call, because logFile takes its folder from AppInfoUtil's stored context.
 */
package com.app.gift.util;

import android.content.Context;
import android.util.Log;

import com.app.gift.api.ApiUrls;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes to logcat and to one file per day, files/log/yyyy-MM-dd.log. */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
        append(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    private static synchronized void append(String tag, String msg) {
        // The file is chosen by the date at the time of the call, so lines written after midnight
        // start a new file.
        File file = logFile(new Date());
        file.getParentFile().mkdirs();
        // Opens in append mode as UTF-8, and try-with-resources closes the stream after each line,
        // for example "14:03:22 JsonUtil: parse Foo failed: …".
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(format("HH:mm:ss", new Date()) + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write goes only to logcat; calling log here would only try to write again.
            Log.e("Logger", "write failed", e);
        }
    }

    /** That day's log, "" when there is none. Reads a file: call it off the UI thread. */
    public static synchronized String readLog(Date date) {
        File file = logFile(date);
        // A day with no file reads as "", as does a read error.
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("Logger", "read failed", e);
            return "";
        }
    }

    public static synchronized void deleteLog(Date date) {
        // The result of delete is ignored, so deleting a missing day has no effect.
        logFile(date).delete();
    }

    /** Posts that day's log to the server; the answer arrives later and is only logged. */
    public static void uploadLog(Context context, Date date) {
        RequestParams params = new RequestParams();
        params.put("date", format("yyyy-MM-dd", date));
        // The file is read on the calling thread before the post, and the whole day's text goes as
        // one parameter.
        params.put("log", readLog(date));
        new AsyncHttpClient().post(context, ApiUrls.buildTokenUrl("other", "log", "upload"),
                params, new LogUploadHandler());
    }

    private static File logFile(Date date) {
        // The file is named after the given date, in a log folder under getFilesDir().
        return new File(new File(AppInfoUtil.getContext().getFilesDir(), "log"),
                format("yyyy-MM-dd", date) + ".log");
    }

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}

/*
 * Copies, deletes and checks files by path string, logging or ignoring failures instead of
 * throwing them.
 */
package com.app.gift.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

    public static void copyFile(String from, String to) {
        File target = new File(to);
        // Creates the parent folders first, so the copy can write into a folder that does not
        // exist yet.
        target.getParentFile().mkdirs();
        try {
            // REPLACE_EXISTING overwrites an existing target. An IOException is only logged, so
            // the caller cannot tell that the copy failed.
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Logger.log("FileUtil", "copy " + from + " to " + to + " failed: " + e);
        }
    }

    public static void deleteFile(Context context, String path) {
        deleteFile(path);
    }

    public static void deleteFile(String path) {
        // The result of delete is ignored; a missing file is not an error.
        new File(path).delete();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}

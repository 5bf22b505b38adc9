package com.app.gift.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** null when the file is missing or not an image. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

package com.app.gift.common;

/** needClear: the cached home data changed, so what was built from the old data can go. */
public class AppCleaner {
    public static boolean needClear;
}

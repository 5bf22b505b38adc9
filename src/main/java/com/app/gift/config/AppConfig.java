package com.app.gift.config;

/** App-wide settings and counters. */
public class AppConfig {
    public static int categoryCount;
    public static int specialCount;
    /** 1 formal, 2 intranet, 3 outer test */
    public static int envMode = 1;
    public static boolean networkChanged;
    public static boolean indexReload;
    /** Set by AppBootstrap: apk dir, cache dir and picture dir (the last two end with '/'). */
    public static String clientName;
    public static String cacheDirPath;
    public static String picDir;
}

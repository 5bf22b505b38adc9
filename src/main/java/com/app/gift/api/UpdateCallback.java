package com.app.gift.api;

/**
 * All methods are empty, so a subclass overrides only what it needs. Each event calls all four, so
 * overriding several means handling the same event several times.
 */
public class UpdateCallback {
    /**
     * 新版apk下载结束后回调，下载失败时版本号为-1
     * @param currentV  当前版本号
     * @param serverV   服务器版本号
     * @param force     是否强制更新，传true表示强制更新
     */
    public void onCheckResult(int currentV, int serverV, boolean force) {

    }

    /**
     * 新版apk下载结束后回调，下载失败时版本号为-1
     * @param currentV  当前版本号
     * @param serverV   服务器版本号
     * @param remind    是否提醒更新， 传true提醒，传false不提醒
     * @param force     是否强制更新，传true表示强制更新
     */
    public void onCheckResultWithRemind(int currentV, int serverV, boolean remind, boolean force) {

    }

    /**
     * 新版apk下载结束后回调，下载失败时版本号为-1
     * @param currentV  当前版本号
     * @param serverV   服务器版本号
     * @param updateInfo    更新信息
     * @param force         是否强制更新，传true表示强制更新
     */
    public void onCheckResultWithInfo(int currentV, int serverV, String updateInfo, boolean force) {

    }

    /**
     * 新版apk下载结束后回调，下载失败时版本号为-1
     * @param currentV  当前版本号
     * @param serverV   服务器版本号
     * @param updateInfo    更新信息
     * @param remind        是否提醒更新， 传true提醒，传false不提醒
     * @param force         是否强制更新，传true表示强制更新
     */
    public void onCheckResultFull(int currentV, int serverV, String updateInfo, boolean remind, boolean force) {

    }
}

package com.app.gift.api;

/**
 * Called once per check. It is not called for a non-100 status or missing data.
 */
public interface UpdateListener {
    /**
     * 获取到服务器版本信息后回调，请求失败时版本号为-1
     * @param currentVersion    当前版本号
     * @param serverVersion     服务器端版本号
     * @param updateUrl         apk下载地址
     * @param updateInfo        更新说明
     */
    public void onVersionFound(int currentVersion, int serverVersion, String updateUrl, String updateInfo);
}

/*
 * Mutable value object for one share choice: a display title, the logResId resource id and the
 * ShareType it stands for. The constructor sets all three, and each has its own getter and setter
 * with no checks on null or id values.
 */
package com.app.gift.Entity;

/**
 * @description (Entity)
 */
public class ShareOption {
    private String title;
    private int logResId;
    private ShareType shareType;
    public ShareOption(String title, int logResId,ShareType shareType) {
        this.title = title;
        this.logResId = logResId;
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLogResId() {
        return logResId;
    }

    public void setLogResId(int logResId) {
        this.logResId = logResId;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

}

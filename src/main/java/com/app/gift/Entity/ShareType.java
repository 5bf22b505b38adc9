package com.app.gift.Entity;

/**
 * Where a ShareOption shares to: a WeChat friend or the WeChat timeline.
 */
public enum ShareType {
    WECHAT_FRIEND,
    WECHAT_TIMELINE
}

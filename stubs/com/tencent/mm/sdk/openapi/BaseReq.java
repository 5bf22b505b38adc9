// Stand-in for the WeChat SDK's request base (the SDK can't be had here).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}

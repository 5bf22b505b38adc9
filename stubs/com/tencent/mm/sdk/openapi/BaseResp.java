// Stand-in for the WeChat SDK's response base.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
}

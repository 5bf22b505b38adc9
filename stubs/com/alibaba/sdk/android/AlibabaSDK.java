// Stand-in for the Alibaba (Taobao) login SDK's entry point (the SDK can't be had here).
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.login.LoginService;

public class AlibabaSDK {
    public static <T> T getService(Class<T> type) {
        return type.cast(new LoginService());
    }
}

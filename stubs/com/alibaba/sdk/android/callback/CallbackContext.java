// Stand-in for the Alibaba SDK's activity-result hook; the stand-in login answers directly.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

// Stand-in for the Tencent QQ SDK: login answers the listener on the main thread with an openid and
// access token made for this request. A test may set nextError or cancelNext to take the other paths.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public static UiError nextError;
    public static boolean cancelNext;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Whether QQ is installed: the stand-in always is. */
    public boolean a(Activity activity) {
        return true;
    }

    public int login(Activity activity, final String scope, final IUiListener listener) {
        final UiError error = nextError;
        final boolean cancel = cancelNext;
        nextError = null;
        cancelNext = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else if (cancel) {
                    listener.onCancel();
                } else {
                    try {
                        JSONObject answer = new JSONObject();
                        answer.put("ret", 0);
                        answer.put("openid", UUID.nameUUIDFromBytes((appId + UUID.randomUUID()).getBytes()).toString().replace("-", "").toUpperCase());
                        answer.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                        answer.put("expires_in", 7776000);
                        answer.put("scope", scope);
                        listener.onComplete(answer);
                    } catch (Exception e) {
                        listener.onError(new UiError(-1, e.getMessage(), null));
                    }
                }
            }
        });
        return 0;
    }
}

// Stand-in for the Alibaba SDK's login service: showLogin answers on the main thread with a session
// for a Taobao user made for this request.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;

import java.util.UUID;

public class LoginService {
    public void showLogin(Activity activity, final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                User user = new User();
                user.id = UUID.randomUUID().toString().replace("-", "");
                user.nick = "tb_" + user.id.substring(0, 6);
                callback.onSuccess(new Session(user));
            }
        });
    }
}

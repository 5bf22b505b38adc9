/*
 * Receives the Taobao authorization result for LoginActivity. On success it takes the session
 * user's id and nick and sends them to encryptedThirdLogin as a "taobao" login, and
 * TbLoginCallback handles that reply. On failure it logs the code and message and shows the
 * message in a toast.
 */
package com.app.gift.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;
import com.app.gift.api.ApiRequests;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class LoginTaobaoCallback implements LoginCallback {
    final LoginActivity activity;

    LoginTaobaoCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(Session session) {
        Logger.log(this.activity.TAG, "授权成功: " + "id:" + session.getUserId() + "----nick:" + session.getUser());
        User user = session.getUser();
        // The user is read from the session, and only its id and nick go to the server.
        ApiRequests.encryptedThirdLogin(this.activity, "taobao", user.id, user.nick, new TbLoginCallback(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.log(this.activity.TAG, "授权取消" + code + msg);
        ToastUtil.show("授权失败:" + msg);
    }
}

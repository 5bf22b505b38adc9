/*
 * Handles the server reply to a Taobao third-party login, started through LoginTaobaoCallback.
 * Status 100 saves the account, records "tb" as the login type and closes the login screen. Any
 * other status shows the server message. Every path hides the progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.UserRegisterData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class TbLoginCallback implements ResponseCallback {

    /**
     * The Taobao callback that sent this request; its activity is the login screen.
     */
    final LoginTaobaoCallback parent;

    TbLoginCallback(LoginTaobaoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Network failure hides the progress bar and shows the offline message.
        parent.activity.showProgressBar(false);
        ToastUtil.show(R.string.net_not_work);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(parent.activity.TAG, "读取成功:" + response);
        // An empty body counts as a failed read.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
            parent.activity.showProgressBar(false);
        } else {
            UserRegisterData userRegisterData = JsonUtil.fromJson(UserRegisterData.class, response);
            // A body that does not parse as UserRegisterData shows the generic failure text.
            if (userRegisterData == null) {
                ToastUtil.show(R.string.obtain_data_failed);
                parent.activity.showProgressBar(false);
            } else {
                switch (userRegisterData.getStatus()) {
                    // The account and login_type "tb" are saved before finish(), so the next
                    // screen sees the login.
                    case 100:
                        UserSessionUtil.saveLocalAccount(userRegisterData.getData());
                        ToastUtil.show(userRegisterData.getMsg());
                        parent.activity.showProgressBar(false);
                        PrefUtil.put("login_type", "tb");
                        parent.activity.finish();
                        break;
                    // Any other status keeps the login screen open with the server's reason.
                    default:
                        ToastUtil.show(userRegisterData.getMsg());
                        parent.activity.showProgressBar(false);
                        break;
                }
            }

        }
    }
}

/*
 * Handles the server reply to a QQ third-party login for the LoginActivity reached through
 * QqAuthListener. Status 100 saves the account, records "qq" as the login type and closes the
 * screen. Any other status shows the server's message. Every path hides the progress bar.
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

class QqLoginCallback implements ResponseCallback {

    /**
     * The auth listener that sent this request; its activity is the login screen.
     */
    final QqAuthListener parent;

    QqLoginCallback(QqAuthListener parent) {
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
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
            parent.activity.showProgressBar(false);
        } else {
            UserRegisterData userRegisterData = JsonUtil.fromJson(UserRegisterData.class, response);
            // A reply that does not parse as UserRegisterData is shown as the bind-phone message,
            // not as a generic read failure.
            if (userRegisterData == null) {
                ToastUtil.show(R.string.need_bind_phone);
                parent.activity.showProgressBar(false);
            } else {
                switch (userRegisterData.getStatus()) {
                    // The account is saved and login_type set to "qq" before finish(), so the next
                    // screen sees both.
                    case 100:
                        UserSessionUtil.saveLocalAccount(userRegisterData.getData());
                        ToastUtil.show(userRegisterData.getMsg());
                        parent.activity.showProgressBar(false);
                        PrefUtil.put("login_type", "qq");
                        parent.activity.finish();
                        break;
                    // Any status other than 100 keeps the login screen open with the server's
                    // reason.
                    default:
                        ToastUtil.show(userRegisterData.getMsg());
                        parent.activity.showProgressBar(false);
                        break;
                }
            }

        }
    }
}

/*
 * Handles the server reply to a local account login started from LoginActivity. A reply that is
 * empty or does not parse shows an error. Status 100 saves the account and closes the activity.
 * Any other status shows the server's message. Every path, network failure included, hides the
 * progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.UserRegisterData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class LocalLoginCallback implements ResponseCallback {

    final LoginActivity activity;

    LocalLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // The progress bar is hidden first so the screen does not stay busy after a network error.
        activity.showProgressBar(false);
        ToastUtil.show(R.string.net_not_work);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "读取成功:" + response);
        // An empty or null body counts as a failed read, not as a login refusal.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
            activity.showProgressBar(false);
        } else {
            UserRegisterData userRegisterData = JsonUtil.fromJson(UserRegisterData.class, response);
            // A null result from the JSON parse means the body was not a UserRegisterData, so the
            // generic failure text is shown.
            if (userRegisterData == null) {
                ToastUtil.show(R.string.obtain_data_failed);
                activity.showProgressBar(false);
            } else {
                switch (userRegisterData.getStatus()) {
                    // Status 100 is the only success code. The account data is saved before
                    // finish() so that the screen returned to can see it.
                    case 100:
                        UserSessionUtil.saveLocalAccount(userRegisterData.getData());
                        ToastUtil.show(userRegisterData.getMsg());
                        activity.showProgressBar(false);
                        activity.finish();
                        break;
                    // Any other status keeps the login screen open and shows the server's reason.
                    default:
                        ToastUtil.show(userRegisterData.getMsg());
                        activity.showProgressBar(false);
                        break;
                }
            }

        }
    }
}

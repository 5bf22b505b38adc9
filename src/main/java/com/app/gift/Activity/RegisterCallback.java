/*
 * Handles the reply to a sign-up request from RegisterActivity. A reply that parses as
 * UserRegisterData with status 100 saves the new account, records "local" as the login type and
 * closes the screen. Other statuses show the server message. A reply that does not parse as user
 * data is tried as SecurityCode, to show its message. Nothing here touches the progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.SecurityCode;
import com.app.gift.Entity.UserRegisterData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class RegisterCallback implements ResponseCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Network failure is logged with the error and body, and the offline message is shown.
        Logger.log(activity.TAG, "error :" + error + "response:" + response);
        ToastUtil.show(R.string.net_not_work);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        // An empty body counts as a failed read.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
        } else {
            UserRegisterData userRegisterData = JsonUtil.fromJson(UserRegisterData.class, response);
            // Parsing failed as user data, so the body is parsed again as SecurityCode to reach
            // its msg field. If that also fails, the generic failure text is shown.
            if (userRegisterData == null) {
                SecurityCode securityCode = JsonUtil.fromJson(SecurityCode.class, response);
                if (securityCode == null) {
                    ToastUtil.show(R.string.obtain_data_failed);
                } else {
                    ToastUtil.show(securityCode.getMsg());
                }
            } else {
                switch (userRegisterData.getStatus()) {
                    // Success shows a fixed "registered" toast rather than the server's message,
                    // then saves the account and the login type before finish().
                    case 100:
                        UserSessionUtil.saveLocalAccount(userRegisterData.getData());
                        ToastUtil.show("注册成功");
                        PrefUtil.put("login_type", "local");
                        activity.finish();
                        break;
                    // Any other status leaves the form open with the server's reason.
                    default:
                        ToastUtil.show(userRegisterData.getMsg());
                        break;
                }
            }
        }
    }
}

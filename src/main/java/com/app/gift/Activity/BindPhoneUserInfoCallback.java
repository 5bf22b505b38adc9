/*
 * Handles the server answer after a phone is bound: it parses the body as UserInfo and, on status
 * 100, saves the returned account data locally and closes the bind-phone screen. Every path that
 * receives a body hides the progress bar, and any other status shows the server message as a
 * toast. A transport failure only shows a toast and leaves the progress bar as it is.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.UserInfo;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class BindPhoneUserInfoCallback implements ResponseCallback {
    final BindPhoneActivity activity;

    BindPhoneUserInfoCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        ToastUtil.show("更新用户信息失败!");
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        // An empty body gets a generic error toast, while a body that does not parse hides the
        // progress bar with no toast.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
            activity.showProgressBar(false);
        } else {
            UserInfo userInfo = JsonUtil.parse(UserInfo.class, response);
            if (userInfo == null) {
                activity.showProgressBar(false);
                return;
            }
            switch (userInfo.getStatus()) {
                case 100://success
                    // The account is saved before finish(), so the screen that resumes next
                    // already sees the updated local account.
                    UserSessionUtil.saveLocalAccount(userInfo.getData());
                    activity.showProgressBar(false);
                    activity.finish();
                    break;
                default:
                    ToastUtil.show(userInfo.getMsg());
                    activity.showProgressBar(false);
                    break;
            }
        }
    }
}

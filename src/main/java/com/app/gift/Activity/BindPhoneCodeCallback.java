/*
 * Handles the server reply to a request for a phone verification code. A parsed status of 2 or 3
 * clears the stored login and opens LoginActivity, and any other status shows the server's
 * message. Only the empty-body path hides the progress bar; the failure, parse-failure and status
 * paths leave it as it is.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Entity.SecurityCode;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class BindPhoneCodeCallback implements ResponseCallback {
    final BindPhoneActivity activity;
    BindPhoneCodeCallback(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        Logger.log(this.activity.TAG, "error:" + error + "response:" + response);
        ToastUtil.show(R.string.network_anomalies);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        Logger.log(this.activity.TAG, "statusCode:" + statusCode + "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
            return;
        }
        SecurityCode fetchCodeStatus = JsonUtil.parse(SecurityCode.class, response);
        if (fetchCodeStatus == null) {
            ToastUtil.show(R.string.no_response_data);
            return;
        }
        // Statuses 2 and 3 take identical paths: the session is cleared first, then LoginActivity
        // is started on top of this activity, which is not finished.
        switch (fetchCodeStatus.getStatus()) {
            case 2:
                UserSessionUtil.clearLogin();
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                break;
            case 3:
                UserSessionUtil.clearLogin();
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                break;
            // Status 100 and the default branch behave the same, each showing the message from the
            // reply.
            case 100:
                ToastUtil.show(fetchCodeStatus.getMsg());
                break;
            default:
                ToastUtil.show(fetchCodeStatus.getMsg());
                break;
        }
    }
}

/*
 * Handles the server reply to a phone-binding request for BindPhoneActivity. Network failures,
 * empty bodies and unparseable JSON end with a toast and the progress bar hidden, and so does any
 * status other than 100. Status 100 shows the server message and calls loadUserInfo instead.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.GeneralData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class BindPhoneBindCallback implements ResponseCallback {
    final BindPhoneActivity activity;

    BindPhoneBindCallback(BindPhoneActivity bindPhoneActivity) {
        activity = bindPhoneActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
            Logger.log(activity.TAG, "error :" + error + "response:" + response);
            ToastUtil.show(R.string.network_anomalies);
            activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
            if (TextUtils.isEmpty(response)) {
                ToastUtil.show(R.string.no_response_data);
                activity.showProgressBar(false);
                return;
            }

            GeneralData bindStatus = JsonUtil.parse(GeneralData.class, response);
            if (bindStatus == null) {
                ToastUtil.show("绑定失败,请稍后重试");
                activity.showProgressBar(false);
            } else {
                // Only status 100 counts as success; every other code shows the server's own
                // message.
                switch (bindStatus.getStatus()) {
                    case 100:
                        ToastUtil.show(bindStatus.getMsg());
                        // This branch does not hide the progress bar, unlike every other exit of
                        // this callback.
                        activity.loadUserInfo();
                        break;
                    default:
                        ToastUtil.show(bindStatus.getMsg());
                        activity.showProgressBar(false);
                        break;
                }
            }
        }
}

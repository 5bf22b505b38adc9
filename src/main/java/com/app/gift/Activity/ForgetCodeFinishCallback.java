/*
 * Handles the reply to the final forget-password submission. It parses the body as a SecurityCode,
 * toasts its message and closes ForgetActivity when the status is 100. Every path, including
 * network errors, empty bodies and unparseable JSON, hides the progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.SecurityCode;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class ForgetCodeFinishCallback implements ResponseCallback {
    final ForgetActivity activity;

    ForgetCodeFinishCallback(final ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable ex, final String result) {
        Logger.log(activity.TAG, "error :" + ex + "response:" + result);
        ToastUtil.show(R.string.net_request_failed);
        ToastUtil.show("error :" + ex + "response:" + result);
        activity.showProgressBar(false);
    }

    @Override
    public void onResponse(final int statusCode, final String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.reply_data_error);
            activity.showProgressBar(false);
            return;
        }

        final SecurityCode code = JsonUtil.fromJson(SecurityCode.class, response);
        // A null result means the JSON could not be mapped to SecurityCode, and it is treated like
        // an empty body.
        if (code == null) {
            activity.showProgressBar(false);
            ToastUtil.show(R.string.reply_data_error);
            return;
        }

        // Only status 100 finishes the activity; any other status keeps the form open so the user
        // can change the input after reading the message.
        switch (code.getStatus()) {
            case 100:
                ToastUtil.show(code.getMsg());
                activity.showProgressBar(false);
                activity.finish();
                break;
            default:
                ToastUtil.show(code.getMsg());
                activity.showProgressBar(false);
                break;
        }
    }
}

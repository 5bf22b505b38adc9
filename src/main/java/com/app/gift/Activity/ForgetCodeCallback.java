/*
 * Handles the server reply to a request for a verification code on the forget-password screen. It
 * parses the body as a SecurityCode and toasts its message. Network errors show only a generic
 * failure toast.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.SecurityCode;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class ForgetCodeCallback implements ResponseCallback {
    final ForgetActivity activity;

    ForgetCodeCallback(final ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Throwable ex, final String result) {
        Logger.log(activity.TAG, "error:" + ex + "response:" + result);
        ToastUtil.show(R.string.net_request_failed);
    }

    @Override
    public void onResponse(final int statusCode, final String response) {
        Logger.log(activity.TAG, "获取验证码:" + statusCode + "response:" + response);
        // An empty body counts as a bad reply, and this branch also hides the progress bar before
        // returning.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.reply_data_error);
            activity.showProgressBar(false);
            return;
        }

        final SecurityCode code = JsonUtil.fromJson(SecurityCode.class, response);
        if (code == null) {
            ToastUtil.show(R.string.reply_data_error);
            return;
        }
        // Status 100 and every other status end the same way: the server message is toasted and
        // the screen stays as it is.
        switch (code.getStatus()) {
            case 100:
                ToastUtil.show(code.getMsg());
                break;
            default:
                ToastUtil.show(code.getMsg());
                break;
        }
    }
}

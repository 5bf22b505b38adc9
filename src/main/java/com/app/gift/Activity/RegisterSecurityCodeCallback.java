/*
 * Handles the reply to a request for a registration security code and shows the server's message
 * as a toast. A non-empty reply shows its msg for both status 100 and any other status. Only the
 * empty-reply path hides the progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.SecurityCode;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class RegisterSecurityCodeCallback implements ResponseCallback {

    final RegisterActivity activity;

    RegisterSecurityCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Network failure only logs and toasts.
        Logger.log(activity.TAG, "error:" + error + "response:" + response);
        ToastUtil.show(R.string.net_not_work);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        // An empty body is the one case that also hides the progress bar.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
            activity.showProgressBar(false);
        } else {
            SecurityCode securityCode = JsonUtil.fromJson(SecurityCode.class, response);
            // A body that does not parse as SecurityCode shows the generic failure text.
            if (securityCode == null) {
                ToastUtil.show(R.string.obtain_data_failed);
            } else {
                // Both branches do the same thing: status 100 and any other status both show the
                // server's msg.
                switch (securityCode.getStatus()) {
                    case 100:
                        ToastUtil.show(securityCode.getMsg());
                        break;
                    default:
                        ToastUtil.show(securityCode.getMsg());
                        break;
                }
            }
        }
    }
}

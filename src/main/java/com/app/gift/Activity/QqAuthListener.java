/*
 * Handles the result of QQ authorization in LoginActivity. On success it takes the access token
 * and openid, shows a logging-in progress bar and sends a "qq" third-party login whose reply
 * QqLoginCallback handles. Errors show a toast and a cancel is only logged.
 */
package com.app.gift.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqAuthListener implements IUiListener {

    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Logger.log(activity.TAG, "onComplete:" + response.toString());
        try {
            // The response is assumed to be a JSONObject. A missing access_token or openid throws
            // JSONException, which is caught below.
            String accessToken = ((JSONObject) response).getString("access_token");
            String openID = ((JSONObject) response).getString("openid");
            // The progress bar is shown only after both values are read, so a failed read leaves
            // the screen idle.
            activity.showProgressBar(R.string.logging_in);
            Logger.log(activity.TAG, "accessToken:" + accessToken + "----openID:" + openID);
            ApiRequests.thirdPartyLogin(activity, "qq", accessToken, openID, new QqLoginCallback(this));
        } catch (JSONException e) {
            // A missing field is only printed, so no login request is sent and no message is
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        Logger.log(activity.TAG, "onError");
        // The QQ SDK's error text is appended to the toast.
        ToastUtil.show("QQ授权失败:" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Logger.log(activity.TAG, "onCancel");
    }

}

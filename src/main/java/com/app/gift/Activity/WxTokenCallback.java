/*
 * Handles the reply to the WeChat access-token request in LoginActivity. A parsed token records
 * "wx" as the login type and passes the token on to initWxLogin. A network failure or a reply that
 * does not parse hides the progress bar and shows a toast.
 */
package com.app.gift.Activity;

import com.app.gift.Entity.WeiXinToken;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;

class WxTokenCallback implements ResponseCallback {

    final LoginActivity activity;

    WxTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // The raw body is logged even on failure.
        Logger.log(activity.TAG, "content:" + response);
        activity.showProgressBar(false);
        ToastUtil.show(R.string.net_not_work);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "content:" + response);
        // A reply that does not parse (null, empty or not JSON) ends the login here.
        WeiXinToken weiXinToken = JsonUtil.fromJson(WeiXinToken.class, response);
        if (weiXinToken != null) {
            Logger.log(activity.TAG, "token:" + weiXinToken.getAccess_token() + ",openid:" + weiXinToken.getOpenid());
            // login_type is stored before initWxLogin runs, so it is set even if that later login
            // step fails.
            PrefUtil.put("login_type", "wx");
            activity.initWxLogin(weiXinToken);
        } else {
            activity.showProgressBar(false);
            ToastUtil.show(R.string.obtain_data_failed);
        }
    }
}

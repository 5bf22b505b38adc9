/*
 * Handles the server answer to a password change for the change-word screen by parsing the body as
 * GeneralData and acting on its status code. Status 100 shows the server message and closes the
 * screen, and statuses 2 and 3 clear the stored account and open the login screen. Any other
 * status shows the server message. A transport failure is only logged, with no message to the
 * user.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Entity.GeneralData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class ChangeWordCallback implements ResponseCallback {
    final ChangeWordActivity activity;

    ChangeWordCallback(ChangeWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.log(activity.TAG, "error:" + error);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
        } else {
            GeneralData generalData = JsonUtil.parse(GeneralData.class, response);
            if (generalData == null) {
                ToastUtil.show(R.string.failed_to_get_data);
                return;
            }
            // The status codes 2 and 3 are handled the same way, and neither path finishes this
            // screen, so it stays on the back stack under the login screen.
            switch (generalData.getStatus()) {
                case 100:
                    ToastUtil.show(generalData.getMsg());
                    activity.finish();
                    break;
                case 2:
                    UserSessionUtil.clearAccount();
                    Intent intent2 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent2);
                    break;
                case 3:
                    UserSessionUtil.clearAccount();
                    Intent intent3 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent3);
                    break;
                default:
                    ToastUtil.show(generalData.getMsg());
                    break;
            }
        }
    }
}

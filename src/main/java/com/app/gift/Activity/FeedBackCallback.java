/*
 * Handles the server answer to submitting feedback by parsing the body as GeneralData. When data
 * is empty, the server message is shown and the feedback text is cleared, except for one literal
 * message. When data holds a value, it is treated as a captcha image URL: device parameters are
 * added and the image is downloaded to a file named with the current time. CaptchaLoadCallback
 * handles what happens next.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.GeneralData;
import com.app.gift.R;
import com.app.gift.api.FileDownLoadHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DeviceUtil;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class FeedBackCallback implements ResponseCallback {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.log(activity.TAG, "error:" + error + "response:" + content);
        // A transport failure keeps the feedback text so the user can send it again.
        ToastUtil.show(R.string.net_not_work);
        activity.showProgressBar(false);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
            activity.showProgressBar(false);
        } else {
            final GeneralData generalData = JsonUtil.parse(GeneralData.class, response);
            if (generalData == null) {
                ToastUtil.show(R.string.failed_to_get_data);
                activity.showProgressBar(false);
            } else if ("".equals(generalData.getData())) {
                ToastUtil.show(generalData.getMsg());
                // The text is cleared for every message except this exact string, so if the server
                // changes its wording even slightly, the field is cleared in that case too.
                if (!generalData.getMsg().equals("请输入正确的联系方式!"))
                    activity.contentEdit.setText("");
                activity.showProgressBar(false);
            } else {
                final String data = generalData.getData();
                Logger.log(activity.TAG, "code_url:" + data);
                // The URL is built by plain concatenation: for data "u?x=1" it becomes
                // "u?x=1&type=1&uq=" plus the device id. This relies on data already containing a
                // query string.
                String urlPath = data + "&type=1&uq=" + DeviceUtil.getUniqueId(activity);
                // The file name is the current time in milliseconds and is kept on the activity,
                // so each captcha download gets its own name.
                activity.imagePath = String.valueOf(System.currentTimeMillis());
                FileDownLoadHelper.getInstance(activity).downloadPic(urlPath, activity.imagePath, new CaptchaLoadCallback(this, generalData));
            }
        }
    }
}

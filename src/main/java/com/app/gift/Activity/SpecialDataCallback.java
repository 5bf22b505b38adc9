/*
 * Handles the reply to the special-topic data request for SpecialActivity. A parsed reply with
 * status 100 stores the list, builds the pages, shows the special popup and scrolls to the chosen
 * special. A network failure shows the no-network view with a reload button tied to
 * SpecialReloadClickListener. Every path except an empty reply on the success side hides the
 * progress bar.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Entity.SpecialData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class SpecialDataCallback implements ResponseCallback {

    final SpecialActivity activity;

    SpecialDataCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Failure hides the progress bar, shows the offline view and sets a reload listener, so
        // the user can retry.
        activity.showProgressBar(false);
        ToastUtil.show(R.string.net_not_work);
        activity.showNoWifi(true);
        activity.setOnBtnReloadClickListener(new SpecialReloadClickListener(this));
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        // An empty body hides the progress bar and shows a toast.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.obtain_data_failed);
            activity.showProgressBar(false);
        } else {
            SpecialData specialData = JsonUtil.fromJson(SpecialData.class, response);
            // A body that does not parse returns here, so the status switch never sees a null.
            if (specialData == null) {
                activity.showProgressBar(false);
                ToastUtil.show(R.string.obtain_data_failed);
                return;
            }
            switch (specialData.getStatus()) {
                case 100:
                    // specialList is stored before setSpecials and showSpecialPopup, so those
                    // calls can read the stored list.
                    activity.specialList = specialData.getData();
                    activity.setSpecials(activity.specialList);
                    activity.showSpecialPopup(specialData);
                    activity.scrollToSpecial();
                    activity.showProgressBar(false);
                    break;
                // Any other status shows the server's reason and stops the progress bar.
                default:
                    ToastUtil.show(specialData.getMsg());
                    activity.showProgressBar(false);
                    break;
            }

        }
    }
}

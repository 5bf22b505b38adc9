/*
 * Handles the server reply to removing the current strategy from the user's collection and mirrors
 * the change in the locally cached id list. Empty or unparseable replies and other statuses show a
 * toast and hide the progress bar, and statuses 2 and 3 also hide it after sending the user to
 * LoginActivity. On 100 the activity is marked not collected and the first cached entry equal to
 * strategyId is removed. The whole cached object is then serialized with Gson and saved under
 * "collect".
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.GeneralData;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

import java.util.List;

class StrategyDetailCollectRemoveCallback implements ResponseCallback {
    final StrategyDetailActivity activity;
    StrategyDetailCollectRemoveCallback(StrategyDetailActivity strategyDetailActivity) {
        this.activity = strategyDetailActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // A failure only shows a toast and hides the bar; the collected flag and the cache keep
        // their earlier values.
        ToastUtil.show(R.string.uncollect_failed);
        this.activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
            return;
        }
        GeneralData removeStatus = JsonUtil.parse(GeneralData.class, response);
        if (removeStatus == null) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
        } else {
            // Statuses 2 and 3 clear the login and open LoginActivity.
            switch (removeStatus.getStatus()) {
                case 2:
                    UserSessionUtil.clearLogin();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    this.activity.showProgressBar(false);
                    return;
                case 3:
                    UserSessionUtil.clearLogin();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    this.activity.showProgressBar(false);
                    return;
                case 100:
                    ToastUtil.show(removeStatus.getMsg());
                    this.activity.showProgressBar(false);
                    // The flag is cleared before the cache is touched, so the screen shows not
                    // collected even when the id is missing from the cache.
                    this.activity.setCollected(false);
                    // Expects the collect list to be cached already, as the status callback saves
                    // it on status 100; the result is dereferenced directly.
                    AllCollectIDData jsonFromDB = DBHelper.getInstance(this.activity).getCollectIds();
                    AllCollectIDData.DataEntity collectData = jsonFromDB.getData();
                    List<String> allStrategy = collectData.getStrategys();
                    List<String> allGift = collectData.getGifts();
                    int i = 0;
                    // Removes only the first matching id, then saves the list. If the id is not
                    // in the cache, nothing is saved.
                    while (true) {
                        if (i >= allStrategy.size()) {
                            break;
                        } else if (allStrategy.get(i).equals(this.activity.strategyId)) {
                            // Removing at i and breaking at once means the loop never reads past
                            // the shifted index. Example: list [7, 9, 9] with id 9 removes index 1
                            // and leaves [7, 9].
                            allStrategy.remove(i);
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(jsonFromDB);
                            Logger.log(StrategyDetailActivity.logTag, "取消toJson:" + jsonStr);
                            DBHelper.getInstance(this.activity).saveJson("collect", jsonStr);
                            this.activity.showProgressBar(false);
                            break;
                        } else {
                            i++;
                        }
                    }
                    return;
                default:
                    ToastUtil.show(removeStatus.getMsg());
                    this.activity.showProgressBar(false);
                    return;
            }
        }
    }
}

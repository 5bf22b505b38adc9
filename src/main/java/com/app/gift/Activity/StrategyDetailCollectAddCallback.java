/*
 * Handles the server reply to adding the current strategy to the user's collection and keeps a
 * locally cached id list in step. Empty or unparseable replies and statuses other than 2, 3 and
 * 100 show a toast and hide the progress bar. Statuses 2 and 3 clear the login and open
 * LoginActivity. On 100 the activity is marked collected, strategyId is appended to the cached
 * strategies list, and the list is serialized with Gson and saved back through DBHelper.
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

class StrategyDetailCollectAddCallback implements ResponseCallback {
    final StrategyDetailActivity activity;
    StrategyDetailCollectAddCallback(StrategyDetailActivity strategyDetailActivity) {
        this.activity = strategyDetailActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        ToastUtil.show(R.string.collect_error);
        Logger.log(StrategyDetailActivity.logTag, "response:" + response + "error:" + error);
        this.activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
            return;
        }
        GeneralData addStatus = JsonUtil.parse(GeneralData.class, response);
        if (addStatus == null) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
        } else {
            // Statuses 2 and 3 return without hiding the progress bar, and LoginActivity is
            // started over the still-open detail screen.
            switch (addStatus.getStatus()) {
                case 2:
                    UserSessionUtil.clearLogin();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    return;
                case 3:
                    UserSessionUtil.clearLogin();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    return;
                case 100:
                    ToastUtil.show(addStatus.getMsg());
                    // setCollected runs before the cache update, so the button shows success even
                    // when no cache exists yet.
                    this.activity.setCollected(true);
                    this.activity.showProgressBar(false);
                    // Reads the cached list, appends the id, and writes the whole list back under
                    // "collect". Before the list is cached there is nothing to edit.
                    AllCollectIDData jsonFromDB = DBHelper.getInstance(this.activity).getCollectIds();
                    if (jsonFromDB == null) return;
                    // The id is appended without a duplicate check, so a repeated success adds a
                    // second copy; the remove callback deletes one copy per call.
                    jsonFromDB.getData().getStrategys().add(this.activity.strategyId);
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(jsonFromDB);
                    Logger.log(StrategyDetailActivity.logTag, "增加的toJson:" + jsonStr);
                    DBHelper.getInstance(this.activity).saveJson("collect", jsonStr);
                    return;
                default:
                    ToastUtil.show(addStatus.getMsg());
                    this.activity.showProgressBar(false);
                    return;
            }
        }
    }
}

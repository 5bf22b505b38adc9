/*
 * Handles the reply listing every id the logged-in user has collected. On status 100 the whole
 * reply is serialized again and cached under "collect", and the first-load preference flag is
 * switched off. The activity's strategies list is then replaced with the server's list, and a
 * linear search decides whether the current strategyId is collected. Statuses 2 and 3 clear the
 * login and open LoginActivity. Every other path, including failures and unparseable replies, only
 * hides the progress bar without a toast.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

class StrategyDetailCollectStatusCallback implements ResponseCallback {
    final StrategyDetailActivity activity;
    StrategyDetailCollectStatusCallback(StrategyDetailActivity strategyDetailActivity) {
        this.activity = strategyDetailActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        Logger.log(StrategyDetailActivity.logTag, "error:" + error + "-------response:" + response);
        this.activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        Logger.log(StrategyDetailActivity.logTag, "statusCode:" + statusCode + "-------response:" + response);
        if (TextUtils.isEmpty(response)) {
            this.activity.showProgressBar(false);
            return;
        }
        AllCollectIDData allCollectIDData = JsonUtil.parse(AllCollectIDData.class, response);
        if (allCollectIDData == null) {
            this.activity.showProgressBar(false);
            return;
        }
        switch (allCollectIDData.getStatus()) {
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
                Gson gson = new Gson();
                String jsonStr = gson.toJson(allCollectIDData);
                Logger.log(StrategyDetailActivity.logTag, "收藏的Json:" + jsonStr);
                DBHelper.getInstance(this.activity).saveJson("collect", jsonStr);
                // With this flag false, StrategyDetailInitCallback reads the cached ids through
                // updateCollectState instead of calling loadCollectStatus again.
                PrefUtil.putBoolean("is_first_getcollect", false);
                AllCollectIDData.DataEntity data = allCollectIDData.getData();
                this.activity.strategies = data.getStrategys();
                int i = 0;
                // The search stops at the first match and only ever sets collected to true. When
                // no id matches, setCollected is not called and the screen keeps its current
                // state. Example: strategies ["3", "8"] with strategyId "8" match at i = 1.
                while (true) {
                    if (i >= this.activity.strategies.size()) {
                        this.activity.showProgressBar(false);
                        break;
                    } else if (this.activity.strategyId.equals(this.activity.strategies.get(i))) {
                        this.activity.setCollected(true);
                        this.activity.showProgressBar(false);
                        break;
                    } else {
                        i++;
                    }
                }
                return;
            default:
                Logger.log(StrategyDetailActivity.logTag, "msg:" + allCollectIDData.getMsg());
                this.activity.showProgressBar(false);
                return;
        }
    }
}

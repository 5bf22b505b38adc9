/*
 * Loads the user's full collect list for the collect screen and keeps the local copy in step with
 * it. On status 100 the parsed answer is turned back into JSON and stored under the "collect" key,
 * the first-fetch flag is cleared, and the gift and strategy lists and their counters are filled
 * from the data. Statuses 2 and 3 clear the account and open the login screen. Any other status
 * shows the server message.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

class CollectListCallback implements ResponseCallback {
    final CollectActivity activity;

    CollectListCallback(CollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        Logger.log(activity.TAG, "error:" + error + "----response:" + content);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "-------response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
            activity.showProgressBar(false);
        } else {
            AllCollectIDData allCollectIDData = JsonUtil.parse(AllCollectIDData.class, response);
            if (allCollectIDData == null) {
                activity.showProgressBar(false);
                return;
            }
            switch (allCollectIDData.getStatus()) {
                case 100://success
                    // The whole parsed object is stored, not the raw body, so what is cached is
                    // only what AllCollectIDData's fields hold.
                    String json = new Gson().toJson(allCollectIDData);
                    DBHelper.getInstance(activity).saveJson("collect", json);
                    // With the flag set to false, CommodityShareCallback reads collect state from
                    // this cache instead of asking the server again.
                    PrefUtil.saveBoolean("is_first_getcollect", false);
                    activity.showProgressBar(false);
                    AllCollectIDData.DataEntity data = allCollectIDData.getData();
                    // Both lists are taken as returned by the server, and each counter is the size
                    // of its list.
                    activity.giftList = data.getGifts();
                    activity.strategyList = data.getStrategys();
                    activity.giftCountView.setText(String.valueOf(activity.giftList.size()));
                    activity.strategyCountView.setText(String.valueOf(activity.strategyList.size()));
                    // Posted only after the counters are set; the collect lists redraw their hearts
                    // on "collect".
                    EventBus.getDefault().post("collect");
                    break;
                case 2:
                    // On statuses 2 and 3 the progress bar is not hidden before the login screen
                    // opens.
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
                    ToastUtil.show(allCollectIDData.getMsg());
                    activity.showProgressBar(false);
                    break;
            }
        }
    }
}

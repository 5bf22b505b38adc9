/*
 * Fetches the user's collect list for the commodity detail screen, then works out whether the
 * current item is collected. On status 100 the answer is cached under "collect", the first-fetch
 * flag is cleared and the gift ids are kept on the activity. The item is marked collected if
 * goodsId is among them. Statuses 2 and 3 clear the account and open the login screen, and any
 * other status is only logged.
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

class CommodityCollectStatusCallback implements ResponseCallback {
    final CommodityDetailActivity activity;

    CommodityCollectStatusCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Logger.log("CommodityDetailActivity", "error:" + error + "-------response:" + content);
        activity.showProgressBar(false);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log("CommodityDetailActivity", "statusCode:" + statusCode + "-------response:" + response);
        // An empty body hides the progress bar with no message to the user.
        if (TextUtils.isEmpty(response)) {
            activity.showProgressBar(false);
        } else {
            final AllCollectIDData allCollectIDData = JsonUtil.parse(AllCollectIDData.class, response);
            if (allCollectIDData == null) {
                activity.showProgressBar(false);
                return;
            }
            switch (allCollectIDData.getStatus()) {
                case 100://success
                    String json = new Gson().toJson(allCollectIDData);
                    Logger.log("CommodityDetailActivity", "收藏的Json:" + json);
                    // Caching here and clearing is_first_getcollect lets CommodityShareCallback
                    // use the cache the next time instead of requesting the list again.
                    DBHelper.getInstance(activity).saveJson("collect", json);
                    PrefUtil.saveBoolean("is_first_getcollect", false);
                    AllCollectIDData.DataEntity data = allCollectIDData.getData();
                    // activity.gifts keeps a reference to the server's list for later use by the
                    // activity.
                    activity.gifts = data.getGifts();
                    // The scan goes by value. When goodsId matches an entry, the item is marked
                    // collected and the method returns. When nothing matches, setCollectedState is
                    // not called, so the state already shown stays as it was.
                    for (int i = 0; i < activity.gifts.size(); i++) {
                        if (activity.goodsId.equals(activity.gifts.get(i))) {
                            activity.setCollectedState(true);
                            activity.showProgressBar(false);
                            return;
                        }
                    }
                    activity.showProgressBar(false);
                    break;
                case 2:
                   // Statuses 2 and 3 do not hide the progress bar before the login screen opens.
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
                    // Any other status is only logged and is not shown to the user.
                    Logger.log("CommodityDetailActivity", "msg:" + allCollectIDData.getMsg());
                    activity.showProgressBar(false);
                    break;
            }
        }
    }
}

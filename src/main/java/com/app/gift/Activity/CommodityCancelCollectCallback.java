/*
 * Handles the server answer to removing the current item from the user's collect list on the
 * commodity detail screen. On status 100 it marks the item as not collected and removes goodsId
 * from the cached list. The cache is only rewritten when the id was found there. Statuses 2 and 3
 * clear the account and open the login screen. Every path hides the progress bar.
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

/**
 * 收藏的取消
 */
class CommodityCancelCollectCallback implements ResponseCallback {
    final CommodityDetailActivity activity;

    CommodityCancelCollectCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure shows a toast and logs the error, and it leaves the collected state
        // shown unchanged.
        ToastUtil.show(R.string.uncollect_failed);
        Logger.log("CommodityDetailActivity", "response:" + content + "error:" + error );
        activity.showProgressBar(false);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
            activity.showProgressBar(false);
        } else {
            final GeneralData generalData = JsonUtil.parse(GeneralData.class, response);
            if (generalData == null) {
                ToastUtil.show(R.string.failed_to_get_data);
                activity.showProgressBar(false);
                return; //认为获取json数据失败
            }
            switch (generalData.getStatus()) {
                case 100://success
                    //更新本地收藏
                    ToastUtil.show(generalData.getMsg());
                    // The item is shown as not collected as soon as the server confirms, whether
                    // or not its id is in the local cache.
                    activity.setCollectedState(false);
                    AllCollectIDData AllCollectIDData = DBHelper.getInstance(activity).getCollectIds();
                    // The list is changed in place, so the object from getCollectIds is the one
                    // turned back into JSON below.
                    List<String> giftList = AllCollectIDData.getData().getGifts();
                    // Only the first occurrence is removed. If goodsId is absent, nothing is saved.
                    for (int i = 0; i < giftList.size(); i++) {
                        if (giftList.get(i).equals(activity.goodsId)) {
                            giftList.remove(i);
                            // The JSON is built and saved right after the removal, and the early
                            // return skips the code after the loop. That code therefore runs only
                            // when goodsId was not found.
                            String json = new Gson().toJson(AllCollectIDData);
                            Logger.log("CommodityDetailActivity", "取消toJson:" + json);
                            DBHelper.getInstance(activity).saveJson("collect", json);
                            activity.showProgressBar(false);
                            return;
                        }
                    }
                    // The id was not in the cache, so nothing is written and only the progress bar
                    // is hidden.
                    activity.showProgressBar(false);
                    break;
                case 2:
                    // Statuses 2 and 3 are handled the same way: the account is cleared and the
                    // login screen opens over this one.
                    UserSessionUtil.clearAccount();
                    Intent intent2 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent2);
                    activity.showProgressBar(false);
                    break;
                case 3:
                    UserSessionUtil.clearAccount();
                    Intent intent3 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent3);
                    activity.showProgressBar(false);
                    break;
                default:
                    ToastUtil.show(generalData.getMsg());
                    activity.showProgressBar(false);
                    break;
            }
        }
    }
}

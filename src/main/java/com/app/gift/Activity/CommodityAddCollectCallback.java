/*
 * Handles the server answer to adding the current item to the user's collect list on the commodity
 * detail screen. On status 100 it marks the item as collected, appends goodsId to the cached
 * collect list and writes the list back under the "collect" key. Statuses 2 and 3 clear the
 * account and open the login screen. Every path, including a transport failure, hides the progress
 * bar.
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

/**
 * 添加收藏
 */
class CommodityAddCollectCallback implements ResponseCallback {
    final CommodityDetailActivity activity;

    CommodityAddCollectCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure shows the FinishFavorites string and does not change the collected
        // state shown.
        ToastUtil.show(R.string.FinishFavorites);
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
                    ToastUtil.show(generalData.getMsg());
                    // The button state changes before the cache write, so the user sees the change
                    // even if the later cache steps do not complete.
                    activity.setCollectedState(true);
                    //更新本地收藏
                    AllCollectIDData AllCollectIDData = DBHelper.getInstance(activity).getCollectIds();
                    // The id is appended with no check for an earlier copy, so two successful adds
                    // leave it in the list twice.
                    AllCollectIDData.getData().getGifts().add(activity.goodsId);
                    // The changed list is turned back into JSON and stored under the same
                    // "collect" key that CollectListCallback and CommodityCollectStatusCallback
                    // write.
                    String json = new Gson().toJson(AllCollectIDData);
                    Logger.log("CommodityDetailActivity", "增加的toJson:" + json);
                    DBHelper.getInstance(activity).saveJson("collect", json);
                    activity.showProgressBar(false);
                    break;
                case 2:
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

/*
 * Handles the strategy detail reply that carries share data and the deleted flag, then decides
 * where the collected state comes from. A deleted strategy loses its collect and share clicks and
 * gets a grey bottom bar. Otherwise the buttons are wired to the activity and the share title,
 * image, link and summary are stored. A logged-in first load then calls loadCollectStatus, a
 * logged-out user is shown as not collected, and a later logged-in load reads the cached ids from
 * DBHelper.
 */
package com.app.gift.Activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.gift.Entity.ShareData;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class StrategyDetailInitCallback implements ResponseCallback {
    final StrategyDetailActivity activity;
    StrategyDetailInitCallback(StrategyDetailActivity strategyDetailActivity) {
        this.activity = strategyDetailActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        ToastUtil.show(R.string.network_anomalies);
        activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {
        Logger.log(StrategyDetailActivity.logTag, "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
            return;
        }
        ShareData shareData = JsonUtil.parse(ShareData.class, response);
        if (shareData == null) {
            ToastUtil.show(R.string.no_response_data);
            this.activity.showProgressBar(false);
        } else {
            switch (shareData.getStatus()) {
                case 100:
                    // Any value other than "1" is treated as not deleted.
                    if (shareData.getData().getIs_del().equals("1")) {
                        // deleted strategy: disable collect and share
                        this.activity.collectButton.setOnClickListener(null);
                        this.activity.shareButton.setOnClickListener(null);
                        // The grey, partly transparent bar is the only visual sign here that both
                        // buttons are now inactive.
                        this.activity.bottomBar.setBackgroundColor(Color.parseColor("#b5b5b5"));
                        this.activity.bottomBar.setAlpha(0.8f);
                    } else {
                        // Sets the activity as click listener, which undoes any earlier null
                        // listener on these buttons.
                        this.activity.collectButton.setOnClickListener(this.activity);
                        this.activity.shareButton.setOnClickListener(this.activity);
                        this.activity.shareTitle = shareData.getData().getTitle();
                        this.activity.shareImage = shareData.getData().getPic_url();
                        this.activity.shareLink = shareData.getData().getShare_url();
                        this.activity.shareContent = shareData.getData().getPre_content();
                    }
                    // The bar is hidden before the collect-state branch and shown again only when
                    // a network request follows.
                    this.activity.showProgressBar(false);
                    if (UserSessionUtil.isLoggedIn() && PrefUtil.getBoolean("is_first_getcollect", true)) {
                        Logger.log(StrategyDetailActivity.logTag, "\u7b2c\u4e00\u6b21\u52a0\u8f7d");
                        this.activity.showProgressBar(true);
                        this.activity.loadCollectStatus();
                        return;
                    } else if (!UserSessionUtil.isLoggedIn() || PrefUtil.getBoolean("is_first_getcollect", true)) {
                        Logger.log(StrategyDetailActivity.logTag, "\u672a\u767b\u5f55");
                        this.activity.setCollected(false);
                        return;
                    } else {
                        Logger.log(StrategyDetailActivity.logTag, "\u975e\u7b2c\u4e00\u6b21\u52a0\u8f7d\u4e14\u5df2\u767b\u5f55,\u4f7f\u7528\u7f13\u5b58");
                        this.activity.updateCollectState(DBHelper.getInstance(this.activity).getCollectIds());
                        return;
                    }
                default:
                    ToastUtil.show(shareData.getMsg());
                    this.activity.showProgressBar(false);
                    return;
            }
        }
    }
}

/*
 * Loads the share and purchase details of the current item and sets up the commodity detail screen
 * from them. The parsed ShareData is kept on the activity. If the item is marked deleted, the buy,
 * collect and share controls lose their click listeners and the bottom bar is greyed out.
 * Otherwise the controls are wired back to the activity, a fresh CommodityInfo is built from the
 * data, and the collect state is set up in one of three ways: by a server request, from the cache,
 * or as not collected. A non-100 status shows the server message.
 */
package com.app.gift.Activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.CommodityInfo;
import com.app.gift.Entity.ShareData;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

class CommodityShareCallback implements ResponseCallback {
    final CommodityDetailActivity activity;
    CommodityShareCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure leaves the controls as they were, so any listeners cleared before
        // the request stay cleared.
        ToastUtil.show(R.string.request_failed);
        activity.showProgressBar(false);
        Logger.log("CommodityDetailActivity", "error:" + error + "response:" + content);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log("CommodityDetailActivity", "response:" + response);
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.failed_to_get_data);
            activity.showProgressBar(false);
        } else {
            // The parsed result replaces activity.shareData even when it is null, so the activity
            // never keeps data from the previous item.
            activity.shareData = JsonUtil.parse(ShareData.class, response);
            if (activity.shareData == null) {
                ToastUtil.show(R.string.failed_to_get_data);
                activity.showProgressBar(false);
            } else {
                switch (activity.shareData.getStatus()) {
                    case 100://success
                        // An is_del value of exactly "1" marks the item as deleted; any other
                        // value takes the normal path.
                        if (activity.shareData.getData().getIs_del().equals("1")) {
                            activity.buyLayout.setOnClickListener(null);
                            activity.collectLayout.setOnClickListener(null);
                            activity.shareTextView.setOnClickListener(null);
                            // The grey colour plus 0.8 alpha is the only visual sign of a deleted
                            // item; the bar keeps its layout.
                            activity.bottomLayout.setBackgroundColor(Color.parseColor("#b5b5b5"));
                            activity.bottomLayout.setAlpha(0.8f);
                            activity.showProgressBar(false);
                        } else {
                            // This turns the listeners back on, which CommodityWebViewClient
                            // clears before each share request. Clicks then go to the activity's
                            // own onClick.
                            activity.collectLayout.setOnClickListener(activity);
                            activity.uncollectLayout.setOnClickListener(activity);
                            activity.buyLayout.setOnClickListener(activity);
                            activity.shareTextView.setOnClickListener(activity);
                            String title = activity.shareData.getData().getTitle();
                            String num_iid = activity.shareData.getData().getNum_iid();
                            String pic_url = activity.shareData.getData().getPic_url();
                            String reason = activity.shareData.getData().getReason();
                            String share_url = activity.shareData.getData().getShare_url();
                            int mode = activity.shareData.getData().getMode();
                            // The site value is kept both in activity.shareType and in the
                            // CommodityInfo, so both hold the same value after this call.
                            activity.shareType = activity.shareData.getData().getSite();
                            // The button text is built by wrapping the source name from getFrom,
                            // for example a source of X gives "去X购买".
                            activity.priceTextView.setText("去" + activity.shareData.getData().getFrom() + "购买");
                            // A new CommodityInfo is created on each successful answer, so values
                            // from an earlier item are not carried over.
                            activity.commodityInfo = new CommodityInfo();
                            activity.commodityInfo.setTitle(title);
                            activity.commodityInfo.setNum_iid(num_iid);
                            activity.commodityInfo.setSite(activity.shareType);
                            activity.commodityInfo.setPic_url(pic_url);
                            activity.commodityInfo.setReason(reason);
                            activity.commodityInfo.setShare_url(share_url);
                            activity.commodityInfo.setMode(mode);
                            // The progress bar is hidden here and may be shown again at once just
                            // below when the collect list must be fetched.
                            activity.showProgressBar(false);
                            // A logged-in user with the first-fetch flag still true, where true is
                            // the default when the flag was never saved, gets the list from the
                            // server. The flag is only cleared once a list has been cached.
                            if (UserSessionUtil.hasLoginSession() && PrefUtil.getBoolean("is_first_getcollect", true)) {
                                Logger.log("CommodityDetailActivity", "第一次加载");
                                activity.showProgressBar(true);
                                activity.requestCollectList();
                            } else if (UserSessionUtil.hasLoginSession() && !PrefUtil.getBoolean("is_first_getcollect", true)) {
                                Logger.log("CommodityDetailActivity", "非第一次加载且已登录,使用缓存");
                                AllCollectIDData allCollectIDData = DBHelper.getInstance(activity).getCollectIds();
                                activity.updateCollectState(allCollectIDData);
                            } else {
                                Logger.log("CommodityDetailActivity", "未登录");
                                activity.setCollectedState(false);
                            }
                        }
                        break;
                    default:
                        ToastUtil.show(activity.shareData.getMsg());
                        activity.showProgressBar(false);
                        break;
                }
            }
        }
    }
}

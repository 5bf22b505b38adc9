/*
 * Loads the hot search words for SearchActivity and shows them in its tag panel inside
 * resultContainer. A parsed reply with status 100 fills the panel. A reply that does not parse
 * still shows the panel with the hot words hidden. A network failure or another status hides the
 * container.
 */
package com.app.gift.Activity;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.Entity.SearchHotWord;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

class SearchHotWordCallback implements ResponseCallback {

    final SearchActivity activity;

    SearchHotWordCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        Logger.log(activity.TAG, "error:" + error + "response:" + response);
        ToastUtil.show(R.string.net_not_work);
        // On failure the container is hidden so no stale panel stays on screen.
        activity.resultContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(activity.TAG, "statusCode:" + statusCode + "response:" + response);
        if (TextUtils.isEmpty(response)) {
            // An empty body only shows a toast and leaves the container as it was.
            ToastUtil.show(R.string.obtain_data_failed);
        } else {
            SearchHotWord hotWord = JsonUtil.fromJson(SearchHotWord.class, response);
            // A body that does not parse still shows the panel, with hotWords hidden, so the rest
            // of the tag panel stays usable.
            if (hotWord == null) {
                activity.tagPanel.hideHotWords();
                activity.resultContainer.addView(activity.tagPanel.getView());
                activity.resultContainer.setVisibility(View.VISIBLE);
            } else {
                switch (hotWord.getStatus()) {
                    // setData runs before addView so the panel has content when it is attached and
                    // made visible.
                    case 100:
                        activity.tagPanel.setData(hotWord);
                        activity.resultContainer.addView(activity.tagPanel.getView());
                        activity.resultContainer.setVisibility(View.VISIBLE);
                        break;
                    // Any other status shows the server message and hides the container.
                    default:
                        ToastUtil.show(hotWord.getMsg());
                        activity.resultContainer.setVisibility(View.INVISIBLE);
                        break;
                }
            }

        }
    }
}

/*
 * Handles the server reply to adding a left-cell gift from GiftCollectAdapter to the user's
 * collection. A network failure, or an empty or unparsable body, shows an error toast and hides
 * the progress bar. Status 100 appends adapter.selectedId to the collect ids stored through
 * DBHelper, saves them as JSON under the key "collect" and refreshes the list so the icon redraws.
 * Statuses 2 and 3 clear the stored account and open LoginActivity.
 */
package com.app.gift.Adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Activity.LoginActivity;
import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.GeneralData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

class LeftAddCallback implements ResponseCallback {
    final GiftCollectAdapter adapter;

    LeftAddCallback(GiftCollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        ToastUtil.show(com.app.gift.R.string.request_fail);

        adapter.activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int status, String content) {
        // Covers both a null and an empty body.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(com.app.gift.R.string.request_unknow_error);

            adapter.activity.showProgressBar(false);
        } else {
            final GeneralData generalData;

            generalData = JsonUtil.fromJson(GeneralData.class, content);

            // A body that JsonUtil could not turn into GeneralData gets the same error handling as
            // an empty one.
            if (generalData == null) {
                ToastUtil.show(com.app.gift.R.string.request_unknow_error);

                adapter.activity.showProgressBar(false);
            } else {
                switch (generalData.getStatus()) {
                    case 100:
                        ToastUtil.show(generalData.getMsg());
                        // Read, modify, then write: load the stored ids, append the id and save
                        // the whole object back. List.add does not check for an id that is already
                        // present.
                        AllCollectIDData allCollectIDData = DBHelper.getInstance(adapter.context).getCollectIds();
                        allCollectIDData.getData().getGifts().add(adapter.selectedId);
                        Gson gson = new Gson();
                        String toJson = gson.toJson(allCollectIDData);
                        DBHelper.getInstance(adapter.context).saveJson("collect", toJson);
                        // The store is read back here only to log what was saved.
                        String savedJson = gson.toJson(DBHelper.getInstance(adapter.context).getCollectIds());
                        Logger.d(adapter.tag, "添加后toJson1:" + savedJson);
                        adapter.activity.showProgressBar(false);
                        // Rebinding reads the updated store, so the selected gift's icon switches
                        // to favorite_pressed.
                        adapter.notifyDataSetChanged();
                        break;
                    // Statuses 2 and 3 clear the stored account and send the user to
                    // LoginActivity.
                    case 2:
                        UserSessionUtil.clearAccount();
                        Intent intent = new Intent(adapter.context, LoginActivity.class);
                        adapter.context.startActivity(intent);
                        break;
                    case 3:
                        UserSessionUtil.clearAccount();
                        Intent intent2 = new Intent(adapter.context, LoginActivity.class);
                        adapter.context.startActivity(intent2);
                        break;
                    // Any other status shows the server's message and hides the progress bar.
                    default:
                        ToastUtil.show(generalData.getMsg());

                        adapter.activity.showProgressBar(false);
                        break;
                }
            }
        }
    }
}

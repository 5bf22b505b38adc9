/*
 * Handles the server reply to adding a right-cell gift from GiftCollectAdapter to the user's
 * collection. A network failure, or an empty or unparsable body, shows an error toast and hides
 * the progress bar. Status 100 appends adapter.selectedId to the collect ids stored through
 * DBHelper, saves them under the key "collect" and refreshes the list. Statuses 2 and 3 clear the
 * account and open LoginActivity.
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
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

class RightAddCallback implements ResponseCallback {
    final GiftCollectAdapter adapter;

    RightAddCallback(GiftCollectAdapter adapter) {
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
            GeneralData generalData = JsonUtil.fromJson(GeneralData.class, content);

            // A null parse result gets the same handling as an empty body.
            if (generalData == null) {
                ToastUtil.show(com.app.gift.R.string.request_unknow_error);

                adapter.activity.showProgressBar(false);
            } else {
                switch (generalData.getStatus()) {
                    case 100:
                        ToastUtil.show(generalData.getMsg());
                        // Read, modify, then write: the whole stored object is saved again with
                        // the id appended, and List.add does not check for an id already present.
                        AllCollectIDData allCollectIDData = DBHelper.getInstance(adapter.context).getCollectIds();
                        allCollectIDData.getData().getGifts().add(adapter.selectedId);
                        Gson gson = new Gson();
                        String toJson = gson.toJson(allCollectIDData);
                        DBHelper.getInstance(adapter.context).saveJson("collect", toJson);

                        adapter.activity.showProgressBar(false);
                        // Rebinding reads the updated store, so the right cell's icon switches to
                        // favorite_pressed.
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
                    // Any other status shows the server's message.
                    default:
                        ToastUtil.show(generalData.getMsg());

                        adapter.activity.showProgressBar(false);
                        break;
                }
            }
        }
    }
}

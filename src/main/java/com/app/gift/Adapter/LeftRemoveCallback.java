/*
 * Handles the server reply to removing a left-cell gift from the user's collection. A failure, or
 * an empty or unparsable body, shows an error toast and hides the progress bar. Status 100 deletes
 * the first stored id equal to adapter.selectedId, saves the ids, drops the item from
 * adapter.items if it was shown without a price, and refreshes the list. Statuses 2 and 3 clear
 * the account and open LoginActivity.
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

import java.util.List;

class LeftRemoveCallback implements ResponseCallback {
    final GiftCollectAdapter adapter;

    LeftRemoveCallback(GiftCollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        ToastUtil.show(com.app.gift.R.string.request_fail);

        adapter.activity.showProgressBar(false);
    }

    @Override
    public void onResponse(int status, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(com.app.gift.R.string.request_unknow_error);

            adapter.activity.showProgressBar(false);
        } else {
            final GeneralData generalData;

            // A null result from JsonUtil is handled like an empty body.
            generalData = JsonUtil.fromJson(GeneralData.class, content);

            if (generalData == null) {
                ToastUtil.show(com.app.gift.R.string.request_unknow_error);

                adapter.activity.showProgressBar(false);
            } else {
                switch (generalData.getStatus()) {
                    case 100:
                        ToastUtil.show(generalData.getMsg());
                        adapter.activity.showProgressBar(false);
                        // The ids are loaded fresh from DBHelper; changes to this list last only
                        // through the saveJson call below.
                        AllCollectIDData allCollectIDData = DBHelper.getInstance(adapter.context).getCollectIds();
                        List<String> listString = allCollectIDData.getData().getGifts();
                        // Only the first matching id is removed, then the loop stops. If no stored
                        // id matches, nothing is saved and the list is not refreshed.
                        for (int i = 0; i < listString.size(); ++i) {
                            if (listString.get(i).equals(adapter.selectedId)) {
                                listString.remove(i);
                                Gson gson = new Gson();
                                String toJson = gson.toJson(allCollectIDData);
                                Logger.d(adapter.tag, "取消toJson:" + toJson);
                                DBHelper.getInstance(adapter.context).saveJson("collect", toJson);

                                adapter.activity.showProgressBar(false);

                                // Only an item flagged at its last bind as having a null price
                                // leaves the list; a priced item stays and only its icon changes.
                                // Removing shifts later items down one index, so rows re-pair:
                                // with 5 items and selectedPosition 2, items becomes 4 long and
                                // getCount drops from 3 to 2.
                                if (adapter.leftEmptyFlags.get(adapter.selectedPosition) == true) {
                                    adapter.items.remove(adapter.selectedPosition);
                                }

                                // Refreshing makes getView re-read the stored ids, so the icon
                                // switches to favorite_normal.
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    // Statuses 2 and 3 clear the stored account, open LoginActivity and hide the
                    // progress bar.
                    case 2:
                        UserSessionUtil.clearAccount();
                        Intent intent2 = new Intent(adapter.context, LoginActivity.class);
                        adapter.context.startActivity(intent2);
                        adapter.activity.showProgressBar(false);
                        break;
                    case 3:
                        UserSessionUtil.clearAccount();
                        Intent intent = new Intent(adapter.context, LoginActivity.class);
                        adapter.context.startActivity(intent);
                        adapter.activity.showProgressBar(false);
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

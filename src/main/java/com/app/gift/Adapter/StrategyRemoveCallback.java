/*
 * Handles the server reply to removing the strategy at one row of StrategyCollectAdapter from the
 * user's collection. On status 100 it reads the cached collected-ids record and removes the row's
 * id from its strategy list. It then saves the record back under "collect", clears
 * firstItemVisible, may drop the row from adapter.items and redraws. Status 2 or 3 clears the
 * stored account and opens LoginActivity, and every branch hides the progress bar.
 */
package com.app.gift.Adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Activity.LoginActivity;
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

class StrategyRemoveCallback implements ResponseCallback {

    final StrategyCollectAdapter adapter;
    final BaseActivity activity;
    /**
     * Row index into adapter.items and adapter.emptyFlags, fixed when the request is sent.
     */
    final int position;

    StrategyRemoveCallback(StrategyCollectAdapter adapter, BaseActivity activity, int position) {

        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A transport error shows a toast and hides the progress bar; the stored ids are left as
        // they were.
        ToastUtil.show(R.string.cancel_collect_failed);
        activity.showProgressBar(false);
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {

        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.show(R.string.requestFailed);
            activity.showProgressBar(false);
            return;
        }
        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.show(R.string.requestFailed);
            activity.showProgressBar(false);
            return;
        }

        // An unparsable body, seen as a null result, is handled like an empty one.
        GeneralData obj = JsonUtil.fromJson(GeneralData.class, responseString);
        if (obj == null) {
            ToastUtil.show(R.string.requestFailed);
            activity.showProgressBar(false);
            return;
        }

        switch (obj.getStatus()) {
            case 100:
                ToastUtil.show(obj.getMsg());
                activity.showProgressBar(false);

                // The record is changed in place and then serialized whole, so the gift ids it
                // also holds are saved back unchanged.
                AllCollectIDData data = DBHelper.getInstance(adapter.context).getCollectIds();
                Gson gson = new Gson();
                Logger.d(adapter.tag, "取消前toJson:" + gson.toJson(data));

                AllCollectIDData.DataEntity dataEntity = data.getData();
                List<String> ids = dataEntity.getStrategys();
                dataEntity.getGifts();
                //找到相同id,然后删除
                for (int i = 0; i < ids.size(); i++) {
                    // Ids are compared with equals against the row's id, and the break after the
                    // first match means only one occurrence is removed. Example: ["7","9","12"]
                    // with row id "9" matches at i = 1 and saves ["7","12"]. With no match nothing
                    // is saved and the list is not redrawn.
                    if (ids.get(i).equals(adapter.items.get(position).getId())) {
                        // Removing by index and leaving the loop at once keeps the shifted list
                        // from being read further.
                        ids.remove(i);
                        String json = new Gson().toJson(data);
                        Logger.d(adapter.tag, "取消后toJson:" + json);
                        DBHelper.getInstance(adapter.context).saveJson("collect", json);
                        activity.showProgressBar(false);
                        adapter.firstItemVisible = false;
                        // The row leaves adapter.items only when emptyFlags.get(position) is
                        // true; otherwise it stays and is redrawn with firstItemVisible false.
                        if (adapter.emptyFlags.get(position)) {
                            // List.remove shifts every later row down one index.
                            adapter.items.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;

            case 2:
                // Cases 2 and 3 are handled the same way.
                UserSessionUtil.clearAccount();
                Intent intent1 = new Intent(adapter.context, LoginActivity.class);
                adapter.context.startActivity(intent1);
                activity.showProgressBar(false);
                break;

            case 3:
                UserSessionUtil.clearAccount();
                Intent intent2 = new Intent(adapter.context, LoginActivity.class);
                adapter.context.startActivity(intent2);
                activity.showProgressBar(false);
                break;

            default:
                ToastUtil.show(obj.getMsg());
                activity.showProgressBar(false);
                break;
        }
    }
}

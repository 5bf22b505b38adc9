/*
 * Handles the server reply to adding the strategy at one row of StrategyCollectAdapter to the
 * user's collection. Status 100 appends the row's id to the cached collected-ids record, writes
 * the whole record back as JSON under "collect", sets the adapter's firstItemVisible and redraws
 * the list. Status 2 or 3 clears the stored account and opens LoginActivity. Any other status, an
 * empty or unparsable body, or a transport error shows a toast and hides the progress bar.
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
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.google.gson.Gson;

class StrategyAddCallback implements ResponseCallback {

    final StrategyCollectAdapter adapter;
    final BaseActivity activity;
    /**
     * Index into adapter.items, fixed when the request is sent. The reply reads
     * adapter.items.get(position), so the row must still sit at that index when it arrives.
     */
    final int position;

    StrategyAddCallback(StrategyCollectAdapter adapter, BaseActivity activity, int position) {

        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Throwable e, String msg) {
        ToastUtil.show(R.string.collect_failed);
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

        // A null result from JsonUtil is handled like an empty body.
        GeneralData obj = JsonUtil.fromJson(GeneralData.class, responseString);
        if (obj == null) {
            ToastUtil.show(R.string.requestFailed);
            activity.showProgressBar(false);
            return;
        }

        switch (obj.getStatus()) {
            case 100:
                ToastUtil.show(obj.getMsg());
                AllCollectIDData data = DBHelper.getInstance(adapter.context).getCollectIds();
                // The id is appended without checking whether it is already listed. For example,
                // stored strategys ["7"] and row id "9" give ["7","9"].
                data.getData().getStrategys().add(adapter.items.get(position).getId());
                Gson gson = new Gson();
                String json = gson.toJson(data);
                DBHelper.getInstance(adapter.context).saveJson("collect", json);
                activity.showProgressBar(false);
                adapter.firstItemVisible = true;
                adapter.notifyDataSetChanged();
                break;

            case 2:
                UserSessionUtil.clearAccount();
                Intent intent1 = new Intent(adapter.context, LoginActivity.class);
                adapter.context.startActivity(intent1);
                break;

            case 3:
                UserSessionUtil.clearAccount();
                Intent intent2 = new Intent(adapter.context, LoginActivity.class);
                adapter.context.startActivity(intent2);
                break;

            default:
                ToastUtil.show(obj.getMsg());
                activity.showProgressBar(false);
                break;
        }
    }
}

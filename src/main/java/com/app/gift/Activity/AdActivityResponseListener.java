/*
 * Handles the result of the AdActivity list request by writing straight into the activity's fields
 * (nextPage, page, items, adapter, refreshing), which it shares with the activity. A failure logs
 * the error, swaps the progress bar for the no-network view, shows a toast and arms the reload
 * button. A success parses the body into IndexSortData. With status 100, page 1 builds a new
 * IndexSortAdapter over the returned list, and a later page appends to that same list and notifies
 * the adapter. Any other status shows the server's message and stops every loading indicator.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Adapter.IndexSortAdapter;
import com.app.gift.Entity.IndexSortData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class AdActivityResponseListener implements ResponseCallback {
    final AdActivity activity;

    AdActivityResponseListener(AdActivity adActivity) {
        this.activity = adActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        Logger.log(this.activity.TAG, "AdActivity error:" + error + "----response:" + response);
        this.activity.showProgressBar(false);
        this.activity.showNoWifi(true);
        ToastUtil.show(R.string.networkError101);
        this.activity.setOnBtnReloadClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.log(this.activity.TAG, "AdActivity statusCode:" + statusCode + "-------response:" + response);
        // TextUtils.isEmpty is true for both null and "", so either kind of empty body ends
        // loading without touching the list.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.empty_response);
            this.activity.stopLoadMore();
            this.activity.showProgressBar(false);
            return;
        }
        IndexSortData indexSortData = JsonUtil.fromJson(IndexSortData.class, response);
        // A null parse result leaves the list as it was and only stops the spinners, with no
        // toast.
        if (indexSortData == null) {
            this.activity.stopLoadMore();
            this.activity.showProgressBar(false);
            return;
        }
        switch (indexSortData.getStatus()) {
            case 100:
                // nextPage is stored before the page check, so the first-page path and the append
                // path both keep the server's next-page value.
                this.activity.nextPage = indexSortData.getData().getNextpage();
                // Page 1 replaces items with the returned list, and the new adapter then holds
                // that list. A later page depends on this adapter already existing.
                if (this.activity.page == 1) {
                    this.activity.items = indexSortData.getData().getList();
                    if (this.activity.items.size() > 0) {
                        this.activity.adapter = new IndexSortAdapter(this.activity, this.activity.items);
                        this.activity.listView.setAdapter(this.activity.adapter);
                        this.activity.showProgressBar(false);
                        this.activity.stopRefresh();
                        return;
                    }
                    ToastUtil.show(R.string.no_data);
                    this.activity.showProgressBar(false);
                    return;
                }
                // Pages are appended only while the adapter is in load-more mode and no refresh is
                // running. A reply that arrives during a refresh is dropped rather than mixed into
                // the list.
                if (this.activity.adapter.isLoadMore() && !this.activity.refreshing) {
                    List<IndexSortData.DataEntity.ListEntity> list = indexSortData.getData().getList();
                    this.activity.items.addAll(list);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.stopLoadMore();
                    return;
                }
                return;
            default:
                ToastUtil.show(indexSortData.getMsg());
                this.activity.showProgressBar(false);
                this.activity.stopLoadMore();
                this.activity.stopRefresh();
                return;
        }
    }
}

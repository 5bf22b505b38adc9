/*
 * Handles the result of GiftCateDetailActivity's gift-list request and writes into the activity's
 * pageCount, pageNo, dataList, listAdapter and listView. A failure is passed entirely to
 * showNetworkError. A success parses the body into GiftRecData. With status 100, page 1 either
 * builds a PairedGoodsAdapter or shows a no-data message, and a later page in load-more mode
 * appends to dataList. Any other status shows the server's message and clears every loading
 * indicator.
 */
package com.app.gift.Activity;

import android.text.TextUtils;

import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

class GiftCateDetailResponseListener implements ResponseCallback {
    final GiftCateDetailActivity activity;

    GiftCateDetailResponseListener(GiftCateDetailActivity giftCateDetailActivity) {
        this.activity = giftCateDetailActivity;
    }

    @Override
    public void onFailure(Throwable error, String response) {
        this.activity.showNetworkError();
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.empty_response);
            this.activity.stopLoadMore();
            this.activity.showProgressBar(false);
            return;
        }
        GiftRecData giftRecData = JsonUtil.fromJson(GiftRecData.class, response);
        // Unlike an empty body, a body that cannot be parsed also shows a parse-error toast.
        if (giftRecData == null) {
            this.activity.showProgressBar(false);
            this.activity.stopLoadMore();
            ToastUtil.show(R.string.parseJsonError);
            return;
        }
        switch (giftRecData.getStatus()) {
            case 100:
                // The no-data view is hidden for every status-100 reply, before the list is
                // checked. The empty first-page branch below shows it again with its own message.
                this.activity.showNodataView(false);
                // pageCount holds the next-page value from the reply, not a total count.
                this.activity.pageCount = giftRecData.getData().getNextpage();
                if (this.activity.pageNo == 1) {
                    this.activity.dataList = giftRecData.getData().getList();
                    if (this.activity.dataList.size() > 0) {
                        this.activity.listAdapter = new PairedGoodsAdapter(this.activity, this.activity.dataList);
                        this.activity.listView.setAdapter(this.activity.listAdapter);
                        this.activity.listView.refreshDefaultValue();
                    } else {
                        this.activity.showNodataView("没有找到相关礼物");
                    }
                    // These three calls run for both the filled and the empty first page, so every
                    // loading indicator is cleared either way.
                    this.activity.showProgressBar(false);
                    this.activity.stopLoadMore();
                    this.activity.stopRefresh();
                    return;
                } else if (this.activity.listAdapter.isLoadMore()) {
                    List<GiftRecData.DataEntity.ListEntity> list = giftRecData.getData().getList();
                    this.activity.dataList.addAll(list);
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.stopLoadMore();
                    return;
                } else {
                    return;
                }
            default:
                ToastUtil.show(giftRecData.getMsg());
                this.activity.showProgressBar(false);
                this.activity.stopLoadMore();
                this.activity.stopRefresh();
                return;
        }
    }
}

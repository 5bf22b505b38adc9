/*
 * Turns loadChoiceList responses into StrategyCateDetailAllFragment's gift list. A failure goes to
 * the fragment's showLoadError. An empty or unparsable body hides the hint and ends load-more with
 * a toast. A parsed body is used only while the fragment is attached: status 100 stores nextPage,
 * then pageNum 1 replaces gifts and the PairedGoodsAdapter, and any other page appends to gifts.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

class StrategyCateDetailAllCallback implements ResponseCallback {
    final StrategyCateDetailAllFragment fragment;

    StrategyCateDetailAllCallback(StrategyCateDetailAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        fragment.showLoadError();
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.network_data_null);
            fragment.stopLoadMore();
            fragment.setHintVisible(false);
        } else {
            GiftRecData data = JsonUtil.parse(GiftRecData.class, response);
            // A null parse shows network_data_error, which is separate from the network_data_null
            // toast for an empty body.
            if (null == data) {
                fragment.setHintVisible(false);
                fragment.stopLoadMore();
                ToastUtil.showRes(R.string.network_data_error);
            } else {
                // A detached fragment drops the parsed response without changing the hint or the
                // load-more state.
                if (fragment.getActivity() != null) {
                    switch (data.getStatus()) {
                        case 100:
                            fragment.setErrorVisible(false);
                            // onLoadMore reads nextPage; a value of 0 makes it show the no-more
                            // footer instead of sending a request.
                            fragment.nextPage = data.getData().getNextpage();
                            if (1 == fragment.pageNum) {
                                fragment.gifts = data.getData().getList();
                                // An empty first page shows a message and keeps any previous
                                // adapter.
                                if (fragment.gifts.size()>0) {
                                    fragment.adapter = new PairedGoodsAdapter(fragment.getActivity(), fragment.gifts);
                                    fragment.listView.setAdapter(fragment.adapter);
                                    fragment.listView.refreshDefaultValue();
                                }else{
                                    fragment.showErrorMessage("没有找到相关礼物");
                                }
                                // These run for empty and filled first pages alike. stopLoadMore
                                // and stopRefresh do nothing while adapter is still null.
                                fragment.setHintVisible(false);
                                fragment.stopLoadMore();
                                fragment.stopRefresh();
                            } else {
                                // Appends only while a load-more is pending; for example, a page 2
                                // that arrives after the flag was cleared is dropped.
                                if (fragment.adapter.isLoadMore()) {
                                    List<GiftRecData.DataEntity.ListEntity> items = data.getData().getList();
                                    fragment.gifts.addAll(items);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // The hint is hidden, but load-more and refresh are not ended here.
                            ToastUtil.showText(data.getMsg());
                            fragment.setHintVisible(false);
                            break;
                    }
                }
            }
        }
    }
}

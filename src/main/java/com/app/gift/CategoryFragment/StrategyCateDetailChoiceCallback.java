/*
 * Turns loadChoiceList responses into StrategyCateDetailChoiceFragment's list. A failure goes to
 * the fragment's showLoadError. An empty or unparsable body hides the hint and ends load-more. A
 * parsed body is used only while the fragment is attached: status 100 stores nextPage, then
 * pageNum 1 replaces items and the ScreenAdapter, and any later page appends to items.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Adapter.ScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

class StrategyCateDetailChoiceCallback implements ResponseCallback {
    final StrategyCateDetailChoiceFragment fragment;

    StrategyCateDetailChoiceCallback(StrategyCateDetailChoiceFragment fragment) {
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
            GiftScreenData data = JsonUtil.parse(GiftScreenData.class, response);
            // A null parse shows network_data_error, which differs from the network_data_null
            // toast for an empty body.
            if (null == data) {
                fragment.setHintVisible(false);
                fragment.stopLoadMore();
                ToastUtil.showRes(R.string.network_data_error);
            } else {
                // When detached, a parsed response is dropped and the hint and load-more state
                // stay as they were.
                if (fragment.getActivity() != null) {
                    switch (data.getStatus()) {
                        case 100:
                            fragment.setErrorVisible(false);
                            // nextPage is read by onLoadMore, where 0 stops further requests.
                            fragment.nextPage = data.getData().getNextpage();
                            if (1 == fragment.pageNum) {
                                fragment.items = data.getData().getList();
                                // An empty first page shows a message and leaves any previous
                                // adapter in place.
                                if (fragment.items.size()>0) {
                                    fragment.adapter = new ScreenAdapter(fragment.getActivity(), fragment.items);
                                    fragment.listView.setAdapter(fragment.adapter);
                                    fragment.listView.refreshDefaultValue();
                                }else{
                                    fragment.showErrorMessage("没有找到相关精选");
                                }
                                // These run for empty and filled first pages, and do nothing to
                                // the adapter state while adapter is null.
                                fragment.stopRefresh();
                                fragment.setHintVisible(false);
                                fragment.stopLoadMore();
                            } else {
                                // Appends only while a load-more is pending, which needs an
                                // adapter from an earlier non-empty first page.
                                if (fragment.adapter.isLoadMore()) {
                                    List<GiftScreenData.DataEntity.ListEntity> items = data.getData().getList();
                                    fragment.items.addAll(items);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // The hint is hidden, but refresh and load-more are not ended for a
                            // non-100 status.
                            ToastUtil.showText(data.getMsg());
                            fragment.setHintVisible(false);
                            break;
                    }
                }
            }
        }
    }
}

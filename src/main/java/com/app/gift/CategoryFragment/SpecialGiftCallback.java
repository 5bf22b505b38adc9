/*
 * Handles the gift-list response for SpecialFragment, filling recommendList and allGiftAdapter and
 * driving its list view. A failure shows the retry action, tied to a new SpecialGiftRetryListener.
 * An empty or unparsable body ends load-more and hides the progress bar. On status 100 the
 * fragment's page field decides: page 1 replaces recommendList and, while attached, installs a new
 * PairedGoodsAdapter, while later pages append to recommendList. Any other status shows the
 * server's message.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：礼物精选类目礼物列表
 */
class SpecialGiftCallback implements ResponseCallback {
    final SpecialFragment fragment;

    SpecialGiftCallback(SpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        // For a detached fragment nothing happens: the cast, the toast and the action calls are
        // all skipped.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            fragment.setActionVisible(true);
            ToastUtil.showRes(R.string.network_data_fail_retry);
            fragment.setActionListener(new SpecialGiftRetryListener(this));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.d(fragment.tag, "statusCode:" + statusCode + "-------response:" + response);
        // Empty body: the toast and stopLoadMore run even when detached, while the progress bar is
        // hidden only while attached.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.network_data_null);
            fragment.stopLoadMore();
            if (fragment.getActivity() != null)
                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
        } else {
            GiftRecData data = JsonUtil.parse(GiftRecData.class, response);
            if (null == data) {
                fragment.stopLoadMore();
                if(fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                }
            } else {
                switch (data.getStatus()) {
                    case 100:
                        // totalCount holds the response's nextpage value and is logged for every
                        // status-100 answer, whether first page or not.
                        fragment.totalCount = data.getData().getNextpage();
                        Logger.d(fragment.tag,"全部礼物nextPage"+ fragment.totalCount);
                        if (fragment.page == 1) {
                            fragment.recommendList = data.getData().getList();//获取具体内容
                            Logger.d(fragment.tag,"全部礼物listsize"+ fragment.recommendList.size());
                            if (fragment.recommendList.size() > 0) {
                                // When detached, the new list is still stored in recommendList,
                                // but no adapter is built, the list view is not touched and
                                // refreshing is not stopped.
                                if (fragment.getActivity() != null) {
                                    fragment.allGiftAdapter = new PairedGoodsAdapter(fragment.getActivity(), fragment.recommendList);
                                    fragment.listView.setAdapter(fragment.allGiftAdapter);
                                    fragment.listView.refreshDefaultValue();
                                    fragment.stopRefresh();
                                }
                            }else{
                                // An empty first page shows no_data and leaves the previous
                                // adapter in place.
                                fragment.showError(R.string.no_data, true);
                            }
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                // Ends load more only while attached. If detached, the
                                // flag is left as is.
                                fragment.stopLoadMore();
                            }
                        } else {
                            // Appends only while a load-more is pending on allGiftAdapter; a page
                            // that arrives without it is discarded. This path needs an adapter
                            // from an earlier non-empty first page.
                            if (fragment.allGiftAdapter.isLoadMore()) {
                                List<GiftRecData.DataEntity.ListEntity> list = data.getData().getList();
                                fragment.recommendList.addAll(list);
                                fragment.allGiftAdapter.notifyDataSetChanged();
                                fragment.stopLoadMore();
                            }
                        }
                        break;
                    default:
                        // For a non-100 status only the message and the progress bar change;
                        // load-more is not ended here.
                        ToastUtil.showText(data.getMsg());
                        if(fragment.getActivity() != null) {
                            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                        }
                        break;
                }
            }
        }
    }
}

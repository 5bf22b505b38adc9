/*
 * Handles the collection-list response for SpecialFragment by writing straight into its
 * package-visible fields and list view. A failure shows the retry action, wired to a new
 * SpecialRetryListener. An empty or unparsable body only ends load-more and hides the progress
 * bar. For status 100 the fragment's page field picks the path: page 1 replaces collectList and
 * installs a new CollectAdapter, and any other page appends to collectList. Other statuses show
 * the server message and leave the list fields alone.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.CollectAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：礼物精选类目列表
 */
class SpecialFragmentCallback implements ResponseCallback{
    final SpecialFragment fragment;

    SpecialFragmentCallback(SpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e, String errorMessage) {
        // A detached fragment has no activity to cast, so the whole failure path is skipped and no
        // retry listener is installed.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            fragment.setActionVisible(true);
            ToastUtil.showRes(R.string.network_data_fail_retry);
            // Retry goes through this callback's fragment and calls loadFirstPage.
            fragment.setActionListener(new SpecialRetryListener(this));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Logger.d(fragment.tag, "statusCode:" + statusCode + "-------response:" + response);
        // An empty body and a null parse both end load-more whether or not the fragment is
        // attached. Only the progress-bar call needs the activity.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.network_data_null);
            fragment.stopLoadMore();
            if (fragment.getActivity() != null)
                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
        } else {
            CollectData data = JsonUtil.parse(CollectData.class, response);
            if (null == data) {
                fragment.stopLoadMore();
                if(fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                }
            } else {
                switch (data.getStatus()) {
                    case 100:
                        // totalCount takes the response's nextpage value before the page check, so
                        // first and later pages both update it.
                        fragment.totalCount = data.getData().getNextpage();
                        if (fragment.page == 1) {
                            fragment.collectList = data.getData().getList();//获取具体内容
                            // An empty first page shows empty_data instead, and strategyAdapter
                            // and the list view's adapter stay as they were.
                            if (fragment.collectList.size() > 0) {
                                fragment.strategyAdapter = new CollectAdapter(fragment.getActivity(), fragment.collectList);
                                fragment.listView.setAdapter(fragment.strategyAdapter);
                                fragment.listView.refreshDefaultValue();
                                fragment.stopRefresh();
                            }else{
                                fragment.showError(R.string.empty_data, true);
                            }
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                fragment.stopLoadMore();
                            }
                        } else {
                            // Appends only while the adapter reports a pending load-more;
                            // otherwise the fetched page is dropped. This branch reads
                            // strategyAdapter, so an earlier non-empty first page must have
                            // installed one.
                            if (fragment.strategyAdapter.isLoadMore()) {
                                List<CollectData.DataEntity.ListEntity> list = data.getData().getList();
                                // collectList grows in place before the adapter is notified: 10
                                // rows plus a 10-row page give 20.
                                fragment.collectList.addAll(list);
                                fragment.strategyAdapter.notifyDataSetChanged();
                                fragment.stopLoadMore();
                            }
                        }
                        break;
                    default:
                        // A non-100 status changes only the message and the progress bar.
                        // Load-more is not ended on this path.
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

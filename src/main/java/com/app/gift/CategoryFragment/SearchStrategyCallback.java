/*
 * Handles the reply to a strategy search request for a SearchStrategyFragment and writes the
 * result into its dataList, adapter and totalCount. Page 1 replaces dataList and builds a new
 * SearchStrategyAdapter, or shows the no-result message when the list is empty. Later pages are
 * appended only while the adapter flags a load more. Errors and empty or unparsable bodies hide
 * the hint view, and the fragment sets page before each request.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Adapter.SearchStrategyAdapter;
import com.app.gift.Entity.SearchStrategyData;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class SearchStrategyCallback implements ResponseCallback {
    final SearchStrategyFragment fragment;

    SearchStrategyCallback(SearchStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error, String response) {
        Logger.log(fragment.tag, "error:" + error + "response:" + response);
        // The pull or load more ends; the next load more asks for the same page again.
        if (fragment.adapter != null && fragment.adapter.isLoadMore()) fragment.page--;
        fragment.setHintVisible(false);
        fragment.listView.stopRefresh();
        fragment.stopLoadMore();
    }

    @Override
    public void onResponse(int status, String response) {
        Logger.log(fragment.tag, "statusCode:" + status + "-------response:" + response);
        // An empty body only toasts and hides the hint; refresh and load-more states are left as
        // they were.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.show(R.string.no_network);
            fragment.setHintVisible(false);
        } else {
            SearchStrategyData data = JsonUtil.fromJson(SearchStrategyData.class, response);
            if (data == null) {
                fragment.stopLoadMore();
                fragment.setHintVisible(false);
            } else {
                // A reply that arrives after the fragment loses its activity is dropped.
                if (fragment.getActivity() != null) {
                    switch (data.getStatus()) {
                        case 100:
                            if (fragment.page == 1) {
                                fragment.dataList = data.getData().getList();
                                // totalCount is only taken from the first page, so later pages
                                // leave it at the first page's nextpage value.
                                fragment.totalCount = data.getData().getNextpage();
                                if (fragment.dataList.size() > 0) {
                                    fragment. adapter = new SearchStrategyAdapter(fragment.getActivity(), fragment.dataList);
                                    fragment. listView.setAdapter(fragment.adapter);
                                    fragment.setHintVisible(false);
                                    fragment.listView.stopRefresh();
                                } else {
                                    fragment.showError(R.string.no_search_data, false);
                                    fragment.setHintVisible(false);
                                }
                            } else {
                                // A later page is merged only while isLoadMore is true, and
                                // stopLoadMore is what ends that state.
                                if (fragment.adapter.isLoadMore()) {
                                    List<SearchStrategyData.DataEntity.ListEntity> list = data.getData().getList();
                                    fragment.dataList.addAll(list);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // Non-success statuses show the server's msg but leave refresh,
                            // load-more and hint states unchanged.
                            ToastUtil.show(data.getMsg());
                            break;

                    }
                }
            }
        }
    }
}

/*
 * Handles the collect-list reply for OtherFragment while currentTab is 2, writing it into
 * collectDataList and collectAdapter. Page 1 replaces collectDataList and, when the list is
 * non-empty, sets a new CollectAdapter on listView; a later page is appended while the adapter
 * reports load more. totalCount, page, listView, the action view and the progress bar are fragment
 * fields that the screen and recommended-gift callbacks also write. A request error offers a retry
 * that reloads the first page.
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

class OtherCollectCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final OtherFragment fragment;
    OtherCollectCallback(OtherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRequestError(Throwable error, String content) {
        // Unlike onResponse, this ignores currentTab. When detached it does nothing at all, and
        // when attached it ends the refresh but not load more.
        if(fragment.getActivity()!=null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            fragment.setActionVisible(true);
            ToastUtil.show(R.string.data_fetch_error);
            // The retry listener keeps this callback and reaches the fragment through it to call
            // loadFirstPage.
            fragment.setActionListener(new OtherCollectRetryListener(this));
            fragment.stopRefresh();
        }
    }

    @Override
    public void onResponse(int statusCode, String content) {
        // A reply for a tab the user has since left is dropped.
        if (fragment.currentTab != 2) return;
        Logger.log(fragment.tag,"statusCode:"+statusCode+"-------response:"+content);
        // An empty body shows a toast and ends load more.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if(fragment.getActivity()!=null){
                ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            }
        }else{
            CollectData collectData=JsonUtil.parse(CollectData.class,content);
            // A parse failure ends load more and hides the progress bar when attached.
            if(collectData==null){
                fragment.stopLoadMore();
                if(fragment.getActivity()!=null){
                    ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                }
            }else{
                // A detached fragment drops a parsed reply, leaving load more and the progress bar
                // as they were.
                if(fragment.getActivity()!=null) {
                    switch (collectData.getStatus()) {
                        case 100:
                            // totalCount is overwritten with the reply's nextpage on every
                            // status-100 reply.
                            fragment.totalCount = collectData.getData().getNextpage();
                            if (fragment.page == 1) {
                                fragment.collectDataList = collectData.getData().getList();
                                // A non-empty first page gets a new adapter and ends the refresh.
                                // An empty one shows favor_empty through showError.
                                if (fragment.collectDataList.size() > 0) {
                                    fragment.collectAdapter = new CollectAdapter(fragment.getActivity(), fragment.collectDataList);
                                    fragment.listView.setAdapter(fragment.collectAdapter);
                                    fragment.listView.refreshDefaultValue();
                                    fragment.stopRefresh();
                                } else {
                                    fragment.stopRefresh();
                                    fragment.showError(R.string.favor_empty,true);
                                }
                                // Every first page, empty or not, ends with the progress bar
                                // hidden and load more stopped.
                                if (fragment.getActivity() != null) {
                                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                    fragment.stopLoadMore();
                                }
                                break;
                            } else {
                                //是否属于加载更多
                                if (fragment.collectAdapter.isLoadMore()) {
                                    // This runs only when collectAdapter.isLoadMore() is true, and
                                    // it needs collectAdapter from an earlier non-empty first
                                    // page; otherwise the reply is dropped and load more keeps
                                    // running.
                                    List<CollectData.DataEntity.ListEntity> moreList = collectData.getData().getList();
                                    fragment.collectDataList.addAll(moreList);
                                    fragment.collectAdapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // Any other status shows the server's msg and hides the progress bar,
                            // leaving refresh and load more running.
                            ToastUtil.show(collectData.getMsg());
                            if(fragment.getActivity()!=null) {
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                            }
                            break;
                    }
                }
            }
        }
    }
}

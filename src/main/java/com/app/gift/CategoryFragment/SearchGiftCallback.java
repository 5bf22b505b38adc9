/*
 * Fills SearchGiftFragment's listView from a paged SearchData reply. Page 1 replaces dataList and
 * the SearchGridAdapter, and later pages are appended while the adapter reports load more. Every
 * outcome hides the hint except a later page and a detached reply.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Adapter.SearchGridAdapter;
import com.app.gift.Entity.SearchData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * Handles paged SearchData for SearchGiftFragment. Failures end load more and hide the hint;
 * no progress bar is used here.
 */
class SearchGiftCallback implements ResponseCallback {
    final SearchGiftFragment fragment;
    SearchGiftCallback(SearchGiftFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRequestError(Throwable error, String content) {
        // Request errors touch no activity, so they run the same whether or not the fragment is
        // attached.
        Logger.log(fragment.tag,"error:"+error+"----response:"+content);
        fragment.setHintVisible(false);
        ToastUtil.show(R.string.data_fetch_error);
        Logger.log(fragment.tag,"请求失败");
        fragment.stopLoadMore();
    }

    @Override
    public void onResponse(int statusCode, String content) {
        Logger.log(fragment.tag,"statusCode:"+statusCode+"-------response:"+content);
        // An empty body shows a toast, ends load more and hides the hint.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            fragment.setHintVisible(false);
        }else{
            SearchData searchData=JsonUtil.parse(SearchData.class,content);
            // A parse failure ends load more and hides the hint, without a toast.
            if(searchData==null){
                fragment.stopLoadMore();
                fragment.setHintVisible(false);
            }else{
                // A parsed reply arriving after detach is dropped: load more is not ended and the
                // hint stays as it is.
                if(fragment.getActivity()!=null) {
                    switch (searchData.getStatus()) {
                        case 100:
                            // totalCount is overwritten with the reply's nextpage on every
                            // status-100 reply.
                            fragment.totalCount=searchData.getData().getNextpage();
                            if (fragment.page == 1) {
                                fragment.dataList = searchData.getData().getList();
                                if (fragment.dataList.size() > 0) {
                                    if (fragment.getActivity() != null) {
                                        fragment.adapter = new SearchGridAdapter(fragment.getActivity(), fragment.dataList);
                                        fragment.listView.setAdapter(fragment.adapter);
                                        fragment.setHintVisible(false);
                                        // A non-empty first page stops listView's refresh directly
                                        // and leaves load more untouched.
                                        fragment.listView.stopRefresh();
                                    }
                                } else {
                                    // An empty first page keeps listView's adapter and shows
                                    // recgift_empty with false as the second argument, where
                                    // OtherFragment's empty pages pass true.
                                    fragment.showError(R.string.recgift_empty, false);
                                    fragment.setHintVisible(false);
                                }
                                break;
                            } else {
                                //是否属于加载更多
                                if (fragment.adapter.isLoadMore()) {
                                    // This runs only when adapter.isLoadMore() is true, and it
                                    // needs adapter from an earlier non-empty first page;
                                    // otherwise the reply is dropped and load more keeps running.
                                    List<SearchData.DataEntity.ListEntity> moreList = searchData.getData().getList();
                                    fragment.dataList.addAll(moreList);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // Any other status shows the server's msg and hides the hint, leaving
                            // load more running.
                            ToastUtil.show(searchData.getMsg());
                            fragment.setHintVisible(false);
                            break;
                    }
                }
            }
        }
    }
}

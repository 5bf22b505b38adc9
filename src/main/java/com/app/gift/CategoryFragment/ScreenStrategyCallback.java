/*
 * Handles the paged CollectData reply for GiftScreenStrategyFragment, filling dataList and a
 * CollectListAdapter on listView. Page 1 replaces dataList and builds a new adapter when the list
 * is non-empty; a later page is appended while the adapter reports load more. containerLayout is
 * hidden on each status-100 reply and shown again for an empty first page. Request errors, empty
 * bodies and parse failures each end load more and hide the progress bar while attached.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.CollectListAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * 网络请求的监听类
 */

class ScreenStrategyCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final GiftScreenStrategyFragment fragment;
    ScreenStrategyCallback(GiftScreenStrategyFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRequestError(Throwable error, String content) {
        // The toast and stopLoadMore run even when detached; only the progress bar and the log
        // need the activity.
        ToastUtil.show(R.string.data_fetch_error);
        fragment.stopLoadMore();
        if(fragment.getActivity()!=null){
            ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            Logger.log(fragment.tag,"error:"+error+"-------response:"+content);
        }
    }

    @Override
    public void onResponse(int statusCode, String content) {
        Logger.log(fragment.tag,"statusCode:"+statusCode+"-------response:"+content);
        // An empty body is treated as a failure and ends load more.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if(fragment.getActivity() != null){
                ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            }
        }else{
            CollectData collectData=JsonUtil.parse(CollectData.class,content);
            // A null parse result ends load more and logs, without a toast.
            if(collectData==null){
                fragment.stopLoadMore();
                Logger.log(fragment.tag,"解析出错");
                if(fragment.getActivity() != null){
                    ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                }
            }else{
                // A parsed reply arriving after detach is dropped without ending load more.
                if(fragment.getActivity() == null){

                }else {
                    switch (collectData.getStatus()) {
                        case 100:
                            fragment.containerLayout.setVisibility(View.INVISIBLE);
                            // totalCount is overwritten with the reply's nextpage on every
                            // status-100 reply.
                            fragment.totalCount=collectData.getData().getNextpage();
                            Logger.log(fragment.tag,"nextPage:"+fragment.totalCount);
                            if(fragment.page==1){
                                fragment.dataList= collectData.getData().getList();
                                if(fragment.dataList.size()>0){
                                    // The adapter is built on dataList, which later pages extend
                                    // before notifyDataSetChanged; the enclosing branch already
                                    // runs only while attached.
                                    fragment.adapter = new CollectListAdapter(fragment.getActivity(), fragment.dataList);
                                    fragment.listView.setAdapter(fragment.adapter);
                                    fragment.listView.refreshDefaultValue();
                                }
                                else{
                                    // An empty first page keeps listView's adapter and shows
                                    // containerLayout again.
                                    fragment.containerLayout.setVisibility(View.VISIBLE);
                                }
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                // Every first page ends with the progress bar hidden, load more
                                // stopped and refresh stopped.
                                fragment.stopLoadMore();
                                fragment. stopRefresh();
                                break;
                            }else{
                                //是否属于加载更多
                                if(fragment.adapter.isLoadMore()){
                                    // This runs only when adapter.isLoadMore() is true, and it
                                    // needs adapter from an earlier non-empty first page;
                                    // otherwise the reply is dropped and load more keeps running.
                                    List<CollectData.DataEntity.ListEntity> moreList=collectData.getData().getList();
                                    fragment.dataList.addAll(moreList);
                                    fragment.adapter.notifyDataSetChanged();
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
                                break;
                            }
                    }
                }
            }
        }
    }
}

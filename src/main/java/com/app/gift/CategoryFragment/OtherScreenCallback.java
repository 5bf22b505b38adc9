/*
 * Handles the screened-gift reply for OtherFragment while currentTab is 0, filling screenDataList
 * and screenAdapter. Page 1 replaces screenDataList and, when the list is non-empty, sets a new
 * GiftScreenAdapter on listView; later pages are appended while the adapter reports load more. An
 * attached first-page reply also marks tabIndex as loaded in FragmentStatusHelper. A request error
 * while attached shows the action view with a retry that calls loadFirstPage.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.GiftScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.api.FragmentStatusHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.config.AppConfig;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class OtherScreenCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final OtherFragment fragment;
    OtherScreenCallback(OtherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRequestError(Throwable error, String content) {
        // When attached, the error ends the refresh but not load more; when detached it is
        // ignored, whichever tab is current.
        if(fragment.getActivity()!=null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            fragment.setActionVisible(true);
            ToastUtil.show(R.string.data_fetch_error);
            fragment.setActionListener(new OtherScreenRetryListener(this));
            fragment.stopRefresh();
        }
    }

    @Override
    public void onResponse(int statusCode, String content) {
        // A reply for a tab the user has since left is dropped.
        if (fragment.currentTab != 0) return;
        Logger.log(fragment.tag,"Index:"+fragment.tabIndex+"statusCode:"+statusCode+"-------response:"+content);
        // An empty body shows a toast and ends load more.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if(fragment.getActivity()!=null){
                ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            }
        }else{
            GiftScreenData giftScreenData=JsonUtil.parse(GiftScreenData.class,content);
            // A parse failure ends load more and hides the progress bar when attached.
            if(giftScreenData==null){
                fragment.stopLoadMore();
                if(fragment.getActivity()==null){
                }else{
                    if(fragment.getActivity()!=null){
                    ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                }}
            }else{
                // The switch runs even when detached; the view steps check the activity
                // themselves.
                switch (giftScreenData.getStatus()){
                    case 100:
                        // totalCount is overwritten with the reply's nextpage on every status-100
                        // reply.
                        fragment.totalCount=giftScreenData.getData().getNextpage();
                        Logger.log(fragment.tag,"nextPage:"+fragment.totalCount);
                        if(fragment.page==1){
                            fragment.screenDataList= giftScreenData.getData().getList();
                            if(fragment.screenDataList.size()>0){
                                if(fragment.getActivity()==null){
                                    Logger.log(fragment.tag,"页面销毁,引用已消失");
                                    // Leaving the switch here skips stopLoadMore and markLoaded,
                                    // so the tab is not recorded.
                                    break;
                                }else{
                                    // The adapter is built on screenDataList, which later pages
                                    // extend before notifyDataSetChanged.
                                    fragment.screenAdapter = new GiftScreenAdapter(fragment.getActivity(), fragment.screenDataList);
                                    fragment.listView.setAdapter(fragment.screenAdapter);
                                    fragment.listView.refreshDefaultValue();
                                    fragment.stopRefresh();}
                            }
                            else{
                                // An empty first page keeps listView's adapter, ends the refresh
                                // and shows recgift_empty, and below it still counts as loaded.
                                fragment.stopRefresh();
                                fragment.showError(R.string.recgift_empty,true);
                            }
                            // This sits outside the activity check, so an empty first page ends
                            // load more even when detached.
                            fragment.stopLoadMore();
                            if (fragment.getActivity() !=null){
                                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                    // The FragmentStatusHelper instance is fetched with
                                    // AppConfig.categoryCount. Only a first-page reply that
                                    // reaches here records tabIndex, so failures and later pages
                                    // leave it unrecorded.
                                    FragmentStatusHelper.getInstance(AppConfig.categoryCount).markLoaded(fragment.tabIndex);
                                }
                            break;
                        }else{
                            //是否属于加载更多
                            if(fragment.screenAdapter.isLoadMore()){
                                // This runs only when screenAdapter.isLoadMore() is true, and it
                                // needs screenAdapter from an earlier non-empty first page;
                                // otherwise the reply is dropped and load more keeps running.
                                List<GiftScreenData.DataEntity.ListEntity> moreList=giftScreenData.getData().getList();
                                fragment.screenDataList.addAll(moreList);
                                fragment.screenAdapter.notifyDataSetChanged();
                                fragment.stopLoadMore();
                            }
                        }
                        break;
                    default:
                        // Any other status shows the server's msg and hides the progress bar when
                        // attached, leaving refresh and load more running.
                        ToastUtil.show(giftScreenData.getMsg());
                        if(fragment.getActivity()==null){
                        }else{
                            if(fragment.getActivity()!=null){
                            ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                        }}
                        break;
                }
            }
        }
    }
}

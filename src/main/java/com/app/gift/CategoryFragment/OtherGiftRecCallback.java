/*
 * Handles the recommended-gift reply for OtherFragment while currentTab is 1, filling recDataList
 * and recAdapter. Page 1 replaces recDataList and, when the list is non-empty, sets a new
 * PairedGoodsAdapter on listView; a later page is appended while the adapter reports load more. It
 * shares totalCount, page, listView, the action view and the progress bar with the screen and
 * collect callbacks on the same fragment. A request error while attached shows the action view
 * with a retry that calls loadFirstPage.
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
 * 网络请求的监听类
 */

class OtherGiftRecCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final OtherFragment fragment;
    OtherGiftRecCallback(OtherFragment fragment){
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
            fragment.setActionListener(new OtherGiftRecRetryListener(this));
            fragment.stopRefresh();
        }
    }

    @Override
    public void onResponse(int statusCode, String content) {
        // A reply for a tab the user has since left is dropped.
        if (fragment.currentTab != 1) return;
        Logger.log(fragment.tag,"statusCode:"+statusCode+"-------response:"+content);
        // An empty body shows a toast and ends load more.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if(fragment.getActivity()!=null){
                ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            }
        }else{
            GiftRecData giftRecData=JsonUtil.parse(GiftRecData.class,content);
            // A parse failure ends load more and hides the progress bar when attached.
            if(giftRecData==null){
                fragment.stopLoadMore();
                if(fragment.getActivity()!=null){
                    ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                }
            }else{
                // The switch runs even when detached; each step that needs the activity checks for
                // it on its own.
                switch (giftRecData.getStatus()){
                    case 100:
                        // totalCount is overwritten with the reply's nextpage on every status-100
                        // reply, first page or later.
                        fragment.totalCount=giftRecData.getData().getNextpage();
                        Logger.log(fragment.tag,"全部礼物nextPage"+fragment.totalCount);
                        if(fragment.page==1){
                            fragment.recDataList= giftRecData.getData().getList();
                            Logger.log(fragment.tag,"全部礼物listsize"+fragment.recDataList.size());
                            // A non-empty first page builds recAdapter and ends the refresh. An
                            // empty one shows recgift_empty.
                            if(fragment.recDataList.size()>0){
                                if(fragment.getActivity()==null){
                                    // Leaving the switch here also skips hiding the progress bar
                                    // and the end of load more.
                                    break;
                                }else {
                                    // The new adapter is built on recDataList, which later pages
                                    // are added to before notifyDataSetChanged.
                                    fragment.recAdapter = new PairedGoodsAdapter(fragment.getActivity(), fragment.recDataList);
                                    fragment.listView.setAdapter(fragment.recAdapter);
                                    fragment.listView.refreshDefaultValue();
                                    fragment.stopRefresh();
                                }

                            }
                            else{
                                fragment.stopRefresh();
                                fragment.showError(R.string.recgift_empty,true);
                            }
                            // A first page that reaches here, empty or not, ends with the progress
                            // bar hidden and load more stopped.
                            if(fragment.getActivity()!=null){
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                fragment.stopLoadMore();
                            }
                            break;
                        }else{
                            //是否属于加载更多
                            if(fragment.recAdapter.isLoadMore()){
                                // This runs only when recAdapter.isLoadMore() is true, and it
                                // needs recAdapter from an earlier non-empty first page; otherwise
                                // the reply is dropped and load more keeps running.
                                List<GiftRecData.DataEntity.ListEntity> moreList=giftRecData.getData().getList();
                                fragment.recDataList.addAll(moreList);
                                fragment.recAdapter.notifyDataSetChanged();
                                fragment.stopLoadMore();
                            }
                        }
                        break;
                    default:
                        // Any other status shows the server's msg and hides the progress bar when
                        // attached, leaving refresh and load more running.
                        ToastUtil.show(giftRecData.getMsg());
                        if(fragment.getActivity()!=null) {
                            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                        }
                        break;
                }
            }
        }
    }
}

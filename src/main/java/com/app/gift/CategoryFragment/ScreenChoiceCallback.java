/*
 * Handles the paged GiftScreenData reply for GiftScrrenChoiceFragment, filling dataList and a
 * ScreenAdapter on listView. Page 1 replaces dataList and builds a new adapter when the list is
 * non-empty; any later page is appended while the adapter reports load more. containerLayout is
 * hidden on every status-100 reply and shown again only for an empty first page. Request errors
 * and empty bodies show a toast, and those two cases plus parse failures end load more and hide
 * the progress bar while attached.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.ScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * 网络请求的监听类
 */

class ScreenChoiceCallback implements ResponseCallback {
    /**
     * 引用持有
     */
    final GiftScrrenChoiceFragment fragment;
    ScreenChoiceCallback(GiftScrrenChoiceFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRequestError(Throwable error, String content) {
        // On failure load more ends. A detached fragment is only logged, since the
        // progress bar belongs to its activity.
        ToastUtil.show(R.string.data_fetch_error);
        fragment.stopLoadMore();
        if(fragment.getActivity()==null){
            Logger.log(fragment.tag,"页面销毁,引用已消失");
        }else{
        ((BaseActivity)fragment.getActivity()).showProgressBar(false);
        Logger.log(fragment.tag,"error:"+error+"-------response:"+content);}
    }

    @Override
    public void onResponse(int statusCode, String content) {
        Logger.log(fragment.tag,"statusCode:"+statusCode+"-------response:"+content);
        // An empty body ends load more even when detached, and hides the progress bar only while
        // attached.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.data_fetch_null);
            fragment.stopLoadMore();
            if(fragment.getActivity()==null){
                Logger.log(fragment.tag,"页面销毁,引用已消失");
            }else{
                ((BaseActivity)fragment.getActivity()).showProgressBar(false);
            }
        }else{
            GiftScreenData giftScreenData=JsonUtil.parse(GiftScreenData.class,content);
            // A parse failure ends load more without a toast.
            if(giftScreenData==null){
                fragment.stopLoadMore();
                if(fragment.getActivity() != null){
                    ((BaseActivity)fragment.getActivity()).showProgressBar(false);
                }
            }else{
                // A parsed reply arriving after detach is dropped without ending load more.
                if(fragment.getActivity() == null){
                }else {
                    switch (giftScreenData.getStatus()) {
                        case 100:
                            // containerLayout is hidden up front for any status-100 reply, first
                            // page or later.
                            fragment.containerLayout.setVisibility(View.INVISIBLE);
                            // totalCount is overwritten with the reply's nextpage on every
                            // status-100 reply.
                            fragment.totalCount=giftScreenData.getData().getNextpage();
                            Logger.log(fragment.tag,"nextPage:"+fragment.totalCount);
                            // page 1 means a fresh load that replaces dataList; any other value is
                            // a further page.
                            if(fragment.page==1){
                                fragment.dataList= giftScreenData.getData().getList();
                                Logger.log(fragment.tag,"listsize"+fragment.dataList.size());
                                if(fragment.dataList.size()>0){
                                    if(fragment.getActivity()==null){
                                        Logger.log(fragment.tag,"页面销毁,引用已消失");
                                        break;
                                    }else{
                                    // The adapter is built on dataList, which later pages extend
                                    // before notifyDataSetChanged.
                                    fragment.adapter = new ScreenAdapter(fragment.getActivity(), fragment.dataList);
                                    fragment.listView.setAdapter(fragment.adapter);
                                    fragment.listView.refreshDefaultValue();}
                                }
                                else{
                                    // An empty first page keeps listView's adapter and shows
                                    // containerLayout again.
                                    fragment.containerLayout.setVisibility(View.VISIBLE);
                                }
                                if(fragment.getActivity()!=null){
                                    // After the first page: refresh ended, progress bar hidden,
                                    // load more ended, in that order.
                                    fragment.stopRefresh();
                                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                    fragment.stopLoadMore();
                                }
                                break;
                            }else{
                                //是否属于加载更多
                                if(fragment.adapter.isLoadMore()){
                                    // This runs only when adapter.isLoadMore() is true, and it
                                    // needs adapter from an earlier non-empty first page;
                                    // otherwise the reply is dropped and load more keeps running.
                                    List<GiftScreenData.DataEntity.ListEntity> moreList=giftScreenData.getData().getList();
                                    fragment.dataList.addAll(moreList);
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            // Any other status shows the server's msg and hides the progress bar,
                            // leaving containerLayout, refresh and load more as they were.
                            ToastUtil.show(giftScreenData.getMsg());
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

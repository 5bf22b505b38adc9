/*
 * Handles the reply to a gift recommendation page request for a SpecialAllGiftFragment, and writes
 * the parsed result straight into the fragment's fields. A first page (page 1) replaces mList and
 * builds a new PairedGoodsAdapter, or shows loadingView as the empty layout when the list is
 * empty. A later page is appended to mList only while the adapter reports a load more in progress.
 * Failure paths stop the load-more footer and hide the activity progress bar, the latter only
 * while the fragment still has an activity. The fragment must set page before each request so this
 * callback can tell the cases apart.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;
import android.view.View;

import com.app.gift.R;
import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.ResponseCallback;
import com.app.gift.config.AppConfig;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

class GiftRecCallback implements ResponseCallback {
    /**
     * Shared with the fragment: this callback reads page, adapter, listView and loadingView on it
     * and writes mList, adapter and totalCount directly.
     */
    final SpecialAllGiftFragment fragment;

    GiftRecCallback(SpecialAllGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error, String response) {
        // The toast and the load-more reset run even when detached. Only the activity-dependent
        // steps are guarded.
        ToastUtil.show(R.string.network_error);
        fragment.stopLoadMore();
        if (fragment.getActivity()!=null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            Logger.log(fragment.tag, "error:" + error + "-------response:" + response);
        }
    }

    @Override
    public void onResponse(int status, String response) {
        Logger.log(fragment.tag, "statusCode:" + status + "-------response:" + response);
        // An empty body is treated as no network, and the fragment's list is left unchanged.
        if(TextUtils.isEmpty(response)){
            ToastUtil.show(R.string.no_network);
            fragment.stopLoadMore();
            if (fragment.getActivity()!=null) ((BaseActivity) fragment.getActivity()).showProgressBar(false);
        }else{
            GiftRecData data= JsonUtil.fromJson(GiftRecData.class, response);
            // A null parse result is handled as a parse error: the footer stops and the progress
            // bar hides, but no message is shown to the user.
            if (data == null) {
                fragment.stopLoadMore();
                Logger.log(fragment.tag, "解析出错");
                if (fragment.getActivity()!=null) ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            } else {
                // A parsed reply that arrives after the fragment has lost its activity is dropped
                // with no UI change, so footer and progress states stay as they were.
                if (fragment.getActivity()!=null) {
                    // Status 100 is the only success code; any other status shows the server's msg
                    // as a toast.
                    switch (data.getStatus()) {
                        case 100:
                            fragment.loadingView.setVisibility(View.INVISIBLE);
                            // totalCount receives the server's nextpage value, not an item count.
                            fragment.totalCount = data.getData().getNextpage();
                            Logger.log(fragment.tag, "nextPage:" + fragment.totalCount);
                            if (fragment.page == 1) {
                                fragment.mList = data.getData().getList();
                                Logger.log(fragment.tag, "listsize" + fragment.mList.size());
                                if (fragment.mList.size() > 0) {
                                    if(fragment.getActivity()==null) return;
                                    fragment. adapter = new PairedGoodsAdapter(fragment.getActivity(), fragment.mList);
                                    fragment. listView.setAdapter(fragment.adapter);
                                    fragment.listView.refreshDefaultValue();
                                } else {
                                    //显示空布局
                                    fragment.loadingView.setVisibility(View.VISIBLE);

                                }
                                // Runs whether the first page was empty or not. It marks this tab
                                // as loaded for the current special count.
                                if (fragment.getActivity()!=null) {
                                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                    fragment.stopLoadMore();
                                    fragment.stopRefresh();
                                    FragmentStatusManager.getInstance(AppConfig.specialCount)
                                            .setLoaded(fragment.tabIndex);
                                }
                            } else {
                                // A later page is merged only if the adapter flags a load more;
                                // otherwise the page is dropped, and this branch neither stops the
                                // footer nor hides the progress bar.
                                if (fragment.adapter.isLoadMore()) {
                                    List<GiftRecData.DataEntity.ListEntity> list = data.getData().getList();
                                    // Appending to mList and then notifying relies on the adapter
                                    // reading the same list object it was given when the first
                                    // page built it.
                                    fragment.mList.addAll(list);
                                    Logger.log(fragment.tag, "notify:长度:" + fragment.mList.size());
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.stopLoadMore();
                                }
                            }
                            break;
                        default:
                            ToastUtil.show(data.getMsg());
                            if (fragment.getActivity()!=null) ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                            break;
                    }
                }
            }
        }
    }
}

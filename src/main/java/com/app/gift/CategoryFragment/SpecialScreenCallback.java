/*
 * Handles the filtered-list response for SpecialFragment, filling screenDataList and
 * featuredAdapter and marking the category as loaded. A failure shows the retry action, wired to a
 * new SpecialScreenRetryListener. An empty or unparsable body ends load-more and hides the
 * progress bar. On status 100 with page 1, the list is replaced and, if it is non-empty and the
 * fragment is attached, a GiftScreenAdapter is installed; after that the FragmentStatusManager
 * instance records fragment.categoryIndex as loaded. Later pages append to screenDataList, and any
 * other status only shows the server message.
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.GiftScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.ResponseCallback;
import com.app.gift.config.AppConfig;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：礼物精选类目筛选列表
 */
class SpecialScreenCallback implements ResponseCallback{
    final SpecialFragment fragment;
    SpecialScreenCallback(SpecialFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onFailure(Throwable e, String errorMessage) {
        // Skipped entirely when detached, so no retry listener is set in that case.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).showProgressBar(false);
            fragment.setActionVisible(true);
            ToastUtil.showRes(R.string.network_data_fail_retry);
            fragment.setActionListener(new SpecialScreenRetryListener(this));
        }
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // Empty body: the toast and stopLoadMore always run, while the progress bar is hidden only
        // while attached.
        if (TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.network_data_null);
            fragment.stopLoadMore();
            if (fragment.getActivity() != null)
                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
        } else {
            GiftScreenData data = JsonUtil.parse(GiftScreenData.class, response);
            if (null == data) {
                fragment.stopLoadMore();
                if(fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                }
            } else {
                switch (data.getStatus()) {
                    case 100:
                        // totalCount takes the nextpage value before the page branch, so appended
                        // pages also update it.
                        fragment.totalCount = data.getData().getNextpage();
                        if (fragment.page == 1) {
                            fragment.screenDataList = data.getData().getList();//获取具体内容
                            Logger.d(fragment.tag, "size:" + fragment.screenDataList.size());
                            if (fragment.screenDataList.size() > 0) {
                                // GiftScreenAdapter needs the activity, so the attach state is
                                // checked before building it.
                                if (fragment.getActivity() == null) {
                                    Logger.d(fragment.tag, "页面销毁,引用已消失");
                                    // This break leaves the switch, skipping stopLoadMore, the
                                    // progress bar and setLoaded for a detached fragment.
                                    break;
                                } else {
                                    fragment.featuredAdapter = new GiftScreenAdapter(fragment.getActivity(), fragment.screenDataList);
                                    fragment.listView.setAdapter(fragment.featuredAdapter);
                                    fragment.listView.refreshDefaultValue();
                                    fragment.stopRefresh();
                                }
                            }else{
                                // An empty list shows no_data and still falls through to
                                // stopLoadMore, the progress bar and setLoaded.
                                fragment.showError(R.string.no_data, true);
                            }
                            // Called on both the empty and non-empty first page so the load-more
                            // flag is cleared.
                            fragment.stopLoadMore();
                            if (fragment.getActivity() != null) {
                                ((BaseActivity) fragment.getActivity()).showProgressBar(false);
                                // setLoaded is reached only here: an attached fragment after a
                                // status-100 first page, empty or not. Appended pages, failures,
                                // empty bodies and other statuses never mark the category.
                                FragmentStatusManager.getInstance(AppConfig.specialCount).setLoaded(fragment.categoryIndex);//保存fragment状态为已加载
                            }
                        } else {
                            // Appends only while featuredAdapter has a pending load-more, which
                            // needs an adapter from an earlier non-empty first page.
                            if (fragment.featuredAdapter.isLoadMore()) {
                                List<GiftScreenData.DataEntity.ListEntity> list = data.getData().getList();
                                fragment.screenDataList.addAll(list);
                                fragment.featuredAdapter.notifyDataSetChanged();
                                fragment.stopLoadMore();
                            }
                        }
                        break;
                    default:
                        // Load-more is not ended for a non-100 status.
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

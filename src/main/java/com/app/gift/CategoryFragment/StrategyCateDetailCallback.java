/*
 * Handles the paged strategy list for StrategyCateDetailStrategyFragment. Page 1 replaces items
 * and the adapter and resets the list view's defaults, or shows a message when the list is empty.
 * Later pages are appended while the adapter is in load-more mode. Request failures are passed to
 * the fragment's showLoadError().
 */
package com.app.gift.CategoryFragment;

import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Adapter.CollectListAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * 攻略分类详情中攻略列表的请求回调
 */
class StrategyCateDetailCallback implements ResponseCallback{

    /**
     * Fragment whose pageNum, nextPage, items, adapter and list view this callback updates.
     */
    final StrategyCateDetailStrategyFragment fragment;

    StrategyCateDetailCallback(StrategyCateDetailStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestError(Throwable error, String response) {
        fragment.showLoadError();
    }

    @Override
    public void onResponse(int statusCode, String response) {
        // An empty body stops the load more and hides the hint.
        if(TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.error_server);
            fragment.stopLoadMore();
            fragment.setHintVisible(false);
            return;
        }

        CollectData collectData = JsonUtil.fromJson(CollectData.class,response);

        if(collectData == null) {
            fragment.setHintVisible(false);
            fragment.stopLoadMore();
            ToastUtil.showRes(R.string.error_parsedata);
            return;
        }

        // A detached fragment is skipped before any status handling or toast.
        if(fragment.getActivity() == null) {
            return;
        }

        // Only status 100 has a branch. After the switch, the server's message is toasted for
        // every status, 100 included.
        switch (collectData.getStatus()) {
            case 100:
                fragment.setErrorVisible(false);
                fragment.nextPage = collectData.getData().getNextpage();
                // Page 1 ends the hint, the load more and the pull, whether or not any rows came
                // back.
                if(fragment.pageNum == 1) {
                    fragment.items = collectData.getData().getList();
                    if(fragment.items.size() > 0) {
                        fragment.adapter = new CollectListAdapter(fragment.getActivity(),fragment.items);
                        fragment.listView.setAdapter(fragment.adapter);
                        // Called only when a new adapter has been set, after a non-empty first
                        // page.
                        fragment.listView.refreshDefaultValue();
                    } else {
                        fragment.showErrorMessage("没有找到相关攻略");
                    }
                    fragment.setHintVisible(false);
                    fragment.stopLoadMore();
                    fragment.stopRefresh();
                } else {
                    // Later pages are appended in place and the adapter is notified, only while
                    // load-more is active.
                    if(fragment.adapter.isLoadMore()) {
                        List<CollectData.DataEntity.ListEntity> list = collectData.getData().getList();
                        fragment.items.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.stopLoadMore();
                    }
                }
                break;
        }

        ToastUtil.showText(collectData.getMsg());
        fragment.setHintVisible(false);
    }

}

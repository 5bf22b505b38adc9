/*
 * Handles the paged response for the collected-strategies list of CollectStrategyFragment, in the
 * same way as the gift callback. Page 1 replaces dataList and a StrategyCollectAdapter bound to
 * the list view, and posts the "up_strategy" badge count. Later pages are appended while the
 * adapter is in load-more mode. Status 2 or 3 sends a user-started request to the login screen
 * after clearing the account.
 */
package com.app.gift.CategoryFragment;

import android.content.Intent;
import android.text.TextUtils;

import com.app.gift.R;
import com.app.gift.Activity.LoginActivity;
import com.app.gift.Adapter.StrategyCollectAdapter;
import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.CollectData;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.NameCount;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

class CollectStrategyCallback implements ResponseCallback {

    /**
     * Fragment whose paging fields, adapter and views this callback updates.
     */
    final CollectStrategyFragment fragment;

    CollectStrategyCallback(CollectStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestError(Throwable error, String response) {
        // A failed request ends the pull or load more (the next one asks for the same page) and
        // hides the hint; the list stays as it is.
        Logger.log(fragment.tag, "error:" + error + "-------response:" + response);
        if (fragment.adapter != null && fragment.adapter.isLoadMore()) fragment.pageNumber--;
        fragment.stopRefresh();
        fragment.stopLoadMore();
        fragment.setHintVisible(false);
    }

    @Override
    public void onResponse(int statusCode, String response) {

        Logger.log(fragment.tag, "statusCode:" + statusCode + "-------response:" + response);

        // An empty body stops both indicators and hides the hint.
        if(TextUtils.isEmpty(response)) {
            ToastUtil.showRes(R.string.error_server);
            fragment.stopRefresh();
            fragment.stopLoadMore();
            fragment.setHintVisible(false);
            return;
        }

        CollectData collectData = JsonUtil.fromJson(CollectData.class,response);

        // A body that cannot be parsed stops the indicators and hides the hint without a toast.
        if(collectData == null) {
            fragment.stopRefresh();
            fragment.stopLoadMore();
            fragment.setHintVisible(false);
            return;
        }

        // A detached fragment gets no view changes at all.
        if(fragment.getActivity() == null) {
            return;
        }

        switch (collectData.getStatus()) {
            case 100:
                fragment.setErrorVisible(false);
                // totalPages is set from the nextpage value and logged with the current page
                // number.
                fragment.totalPages = collectData.getData().getNextpage();
                Logger.log(fragment.tag, "CollectStrategyFragment nextPage:" + fragment.totalPages
                + "currentPage:" + fragment.pageNumber);
                if (fragment.pageNumber == 1) {
                    // Page 1 replaces dataList, so a refresh discards rows from earlier pages.
                    fragment.dataList = collectData.getData().getList();
                    if (fragment.dataList.size() > 0) {
                        // This adapter also takes the list view itself, unlike the gift adapter.
                        fragment.adapter = new StrategyCollectAdapter(fragment.getActivity(),
                                fragment.dataList, fragment.listView);
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.setHintVisible(false);
                        fragment.stopRefresh();
                        fragment.stopLoadMore();

                        // The badge count is taken from the locally stored collect ids, not from
                        // the size of this page; before they are saved, CollectListCallback sets it.
                        AllCollectIDData ids = DBHelper.getInstance(fragment.getActivity()).getCollectIds();
                        if (ids != null) {
                            EventBus.getDefault().post(new NameCount("up_strategy", ids.getData().getStrategys().size()));
                        }
                    } else {
                        fragment.stopRefresh();
                        fragment.showErrorMessage("您当前没有收藏攻略信息");
                        // rows of an earlier load leave the list
                        if (fragment.adapter != null) fragment.adapter.setItems(fragment.dataList);
                        // An empty result sets the strategy badge to 0 without reading the stored
                        // ids.
                        EventBus.getDefault().post(new NameCount("up_strategy", 0));
                    }
                } else {
                    // A later page is appended only during load-more; otherwise it is ignored.
                    if (fragment.adapter.isLoadMore()) {
                        Logger.log(fragment.tag,"加载了更多");
                        List<CollectData.DataEntity.ListEntity> list = collectData.getData().getList();
                        fragment.dataList.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.stopLoadMore();
                    }
                }
                break;
            case 2:
            case 3:
                // The adapter is created if missing so that isLoadMore() can be called.
                if (fragment.adapter == null) {
                    fragment.adapter = new StrategyCollectAdapter(fragment.getActivity(),
                            fragment.dataList, fragment.listView);
                }
                // The account is cleared and LoginActivity is started only for a pull or load
                // more; otherwise the indicators are just stopped.
                if (fragment.refreshing || fragment.adapter.isLoadMore()) {
                    ToastUtil.showText(collectData.getMsg());
                    UserSessionUtil.clearAccount();
                    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivity(intent);
                }
                fragment.stopRefresh();
                fragment.stopLoadMore();
                fragment.setHintVisible(false);
                break;

            default:
                // Any other status shows the server's message and stops both indicators.
                ToastUtil.showText(collectData.getMsg());
                fragment.stopRefresh();
                fragment.stopLoadMore();
                fragment.setHintVisible(false);
        }
    }

}

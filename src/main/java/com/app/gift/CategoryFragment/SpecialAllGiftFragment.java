/*
 * Loads one category's gift list page by page into a pull-to-refresh list, always requesting type
 * "2" for the id passed in the arguments. bindContent registers on EventBus and reads the id and
 * tab index from the arguments, so the arguments must be set; onDestroy unregisters. The first
 * load happens only when a finished GridState for this tab arrives and FragmentStatusManager
 * reports the tab as not yet loaded; otherwise a CollectEvent is posted. Every request uses the
 * same GiftRecCallback, built with this fragment. stopRefresh and stopLoadMore are
 * package-private, so other classes in this package can call them.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.CollectEvent;
import com.app.gift.bean.GridState;
import com.app.gift.config.AppConfig;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class SpecialAllGiftFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {
    /**
     * Not assigned in this class; while it is 0, load-more shows the no-more footer instead of
     * sending a request.
     */
    int totalCount;
    PullRefreshListView listView;
    RelativeLayout loadingView;
    PairedGoodsAdapter adapter;
    List<GiftRecData.DataEntity.ListEntity> mList;
    /**
     * Page of the latest request: reset to 1 by the first load and by refresh, and raised by one
     * for each load-more request.
     */
    int page = 1;
    private String dataId;
    private ResponseCallback giftRecCallback = new GiftRecCallback(this);

    /**
     * Shows the host's progress bar before requesting page 1; the cast needs a BaseActivity host
     * and throws ClassCastException otherwise.
     */
    private void loadFirstPage() {
        page = 1;
        ((BaseActivity) getActivity()).showProgressBar(true);
        Logger.log(tag, "当前的ID:" + dataId);
        ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, giftRecCallback);
    }

    private void initView(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.allgift_list);
        loadingView = (RelativeLayout) view.findViewById(R.id.loading_view);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Type 3 is passed as is to the shared scroll listener.
        bindScrollListener(listView, 3);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches this fragment while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_allgift;
    }

    int tabIndex;

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // getArguments must hold "id" and "index"; a fragment created without arguments throws
        // NullPointerException here.
        dataId = getArguments().getString("id");
        tabIndex = getArguments().getInt("index");
        initView(contentView);
    }

    @Override
    public void onRefresh() {
        // Nothing to reload before the first page has arrived. The adapter's refreshing flag stops
        // a second page-1 request.
        if (adapter != null && !adapter.isRefreshing()) {
            page = 1;
            adapter.setRefreshing(true);
            ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, giftRecCallback);
        }
    }

    @Override
    public void onLoadMore() {
        // Nothing to add to before the first page has built the adapter.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            // When totalCount is 0, no request is sent and page stays unchanged. The loading-more
            // flag stays set until stopLoadMore clears it.
            if (totalCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                page++;
                ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, giftRecCallback);
            }
        }
    }

    final void stopLoadMore() {
        // Does nothing until both the adapter and the list exist; otherwise it clears the
        // adapter's load-more flag and ends the list's footer state.
        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    final void stopRefresh() {
        // The adapter's refreshing flag, set in onRefresh, is cleared here, which allows the next
        // pull refresh.
        if (adapter != null) {
            adapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    @Subscribe
    public void onEvent(GridState state) {
        // Only finished events addressed to this tab index go further; all others are ignored.
        if (!state.isFinished()) {
            return;
        }
        if (tabIndex != state.getPageIndex()) {
            return;
        }
        // The status manager is obtained with AppConfig.specialCount and asked whether this tab
        // already has data.
        boolean isload = FragmentStatusManager.getInstance(AppConfig.specialCount).isLoaded(tabIndex);
        Logger.log(tag, "isload:" + isload);
        if (!isload) {
            loadFirstPage();
        } else {
            if (tabIndex != state.getPageIndex()) {
                return;
            }
            Logger.log(tag, "纯礼物已经有缓存:" + tabIndex);
            // The tab already has data, so instead of requesting again it posts a CollectEvent
            // with type 0, this tab's index and true.
            EventBus.getDefault().post(new CollectEvent(0, tabIndex, true));
        }
    }
}

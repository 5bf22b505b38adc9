/*
 * Shows the gift list of one second-level category, with pull-to-refresh and paging. bindContent
 * reads the "id" argument, sets up the list view and loads page 1. onRefresh and onLoadMore send
 * further loadChoiceList requests with "2" through the same callback.
 * StrategyCateDetailAllCallback fills listView, adapter, gifts and nextPage, and calls back into
 * stopRefresh, stopLoadMore and showLoadError.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;

import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：二级类目全部礼物fragment
 */
public class StrategyCateDetailAllFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener{
    PullRefreshListView listView;

    PairedGoodsAdapter adapter;
    /**
     * Page to request: set to 1 by loadFirstPage or onRefresh and raised by onLoadMore. The
     * callback compares it with 1 to decide between replacing and appending.
     */
    int pageNum=1;
    /**
     * Holds the last nextpage value from a status-100 response; a value of 0 ends paging.
     */
    int nextPage;
    List<GiftRecData.DataEntity.ListEntity> gifts;
    private String categoryId;

    /**
     * One callback instance serves the first load, refresh, load-more and retry requests.
     */
    private ResponseCallback callback = new StrategyCateDetailAllCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_new;
    }

    @Override
    protected void bindContent(View parent, Bundle savedInstanceState) {
        categoryId = getArguments().getString("id");
        initListView(parent);
        loadFirstPage();
    }

    /**
     * Shows the hint even when detached, but sends the request only when an activity is present.
     */
    final void loadFirstPage() {
        setHintVisible(true);
        pageNum=1;
        if(getActivity()!=null) {
            ApiRequests.loadChoiceList(getActivity(),"2",categoryId,pageNum,callback);
        }
    }

    private void initListView(View parent) {
        listView = (PullRefreshListView)parent.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        bindScrollListener(listView, 3);
    }

    /**
     * Does nothing until a first page has created the adapter.
     */
    final void stopRefresh() {
        if (adapter != null) {
            adapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    final void stopLoadMore() {
        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    /**
     * Each failure installs a new retry listener that calls loadFirstPage.
     */
    final void showLoadError() {
        ToastUtil.showRes(R.string.network_data_fail_retry);
        setHintVisible(false);
        setActionVisible(true);
        setActionListener(new StrategyCateDetailAllRetryListener(this));
    }

    @Override
    public void onRefresh() {
        // Ignored before the adapter exists and while an earlier refresh is still pending, since
        // only stopRefresh clears the refreshing flag.
        if (adapter != null && !adapter.isRefreshing()) {
            pageNum = 1;
            adapter.setRefreshing(true);
            ApiRequests.loadChoiceList(getActivity(),"2",categoryId,pageNum, callback);
        }
    }

    @Override
    public void onLoadMore() {
        // The load-more flag is set before the nextPage check. On the last page it stays set, so
        // later pulls are ignored until stopLoadMore clears it.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            if (nextPage == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                // For example, pageNum 1 with a nonzero nextPage asks for page 2.
                pageNum++;
                ApiRequests.loadChoiceList(getActivity(),"2",categoryId,pageNum, callback);
            }
        }
    }
}

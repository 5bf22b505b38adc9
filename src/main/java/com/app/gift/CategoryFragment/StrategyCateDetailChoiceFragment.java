/*
 * Shows the curated list of one second-level category, with pull-to-refresh and paging.
 * bindContent reads the "id" argument, sets up the list view and loads page 1. onRefresh and
 * onLoadMore send further loadChoiceList requests with "3" through the same callback.
 * StrategyCateDetailChoiceCallback fills listView, adapter, items and nextPage, and calls
 * stopRefresh, stopLoadMore and showLoadError back.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;

import com.app.gift.Adapter.ScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：二级类目礼物精选fragment
 */
public class StrategyCateDetailChoiceFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener{
    PullRefreshListView listView;

    ScreenAdapter adapter;
    /**
     * Page to request: 1 after loadFirstPage or onRefresh, and incremented by onLoadMore. The
     * callback checks it against 1 to replace or append.
     */
    int pageNum=1;
    /**
     * The nextpage value of the last status-100 response; 0 means onLoadMore shows the no-more
     * footer.
     */
    int nextPage;
    List<GiftScreenData.DataEntity.ListEntity> items;
    private String categoryId;

    private ResponseCallback callback = new StrategyCateDetailChoiceCallback(this);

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
     * The hint is shown even when detached, but the request is sent only with an activity.
     */
    final void loadFirstPage() {
        setHintVisible(true);
        pageNum=1;
        if(getActivity()!=null) {
            ApiRequests.loadChoiceList(getActivity(),"3",categoryId,pageNum,callback);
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
     * Has no effect until a first page has created the adapter.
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
        setActionListener(new StrategyCateDetailChoiceRetryListener(this));
    }

    @Override
    public void onRefresh() {
        // Ignored before the adapter exists and while a refresh is pending; stopRefresh clears the
        // flag.
        if (adapter != null && !adapter.isRefreshing()) {
            pageNum = 1;
            adapter.setRefreshing(true);
            ApiRequests.loadChoiceList(getActivity(),"3",categoryId,pageNum, callback);
        }
    }

    @Override
    public void onLoadMore() {
        // The load-more flag stays set on the last page, blocking further pulls until
        // stopLoadMore clears it.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            if (nextPage == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                // For example, pageNum 2 with a nonzero nextPage asks for page 3.
                pageNum++;
                ApiRequests.loadChoiceList(getActivity(),"3",categoryId,pageNum, callback);
            }
        }
    }
}

/*
 * Shows the strategy list of one second-level category, with refresh, paging and item taps.
 * bindContent reads the "id" argument and loads page 1 with "1". onRefresh and onLoadMore send
 * further loadChoiceList requests through one StrategyCateDetailCallback held in a field. A tapped
 * row opens StrategyDetailActivity with that item's title, url and id.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Adapter.CollectListAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * desc：二级类目攻略fragment
 */
public class StrategyCateDetailStrategyFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener,PullRefreshListView.IXListViewListener{
    PullRefreshListView listView;

    CollectListAdapter adapter;
    /**
     * Page to request: reset to 1 by loadFirstPage and onRefresh, and incremented by onLoadMore.
     */
    int pageNum=1;
    /**
     * Checked by onLoadMore, where 0 shows the no-more footer instead of sending a request.
     */
    int nextPage;
    /**
     * onItemClick indexes into this list, so it must hold the rows currently shown.
     */
    List<CollectData.DataEntity.ListEntity> items;
    private String categoryId;

    private ResponseCallback callback = new StrategyCateDetailCallback(this);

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
     * Shows the hint regardless, but requests page 1 only while attached.
     */
    final void loadFirstPage() {
        setHintVisible(true);
        pageNum=1;
        if(getActivity()!=null) {
            ApiRequests.loadChoiceList(getActivity(),"1",categoryId,pageNum,callback);
        }
    }

    private void initListView(View parent) {
        listView = (PullRefreshListView)parent.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Item taps come back to onItemClick in this fragment.
        listView.setOnItemClickListener(this);
        bindScrollListener(listView, 3);
    }

    /**
     * Does nothing while adapter is null.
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
     * Each failure installs a new StrategyCateDetailReloadListener for this fragment.
     */
    final void showLoadError() {
        ToastUtil.showRes(R.string.network_data_fail_retry);
        setHintVisible(false);
        setActionVisible(true);
        setActionListener(new StrategyCateDetailReloadListener(this));
    }

    @Override
    public void onRefresh() {
        // Ignored before the adapter exists and while a refresh is pending.
        if (adapter != null && !adapter.isRefreshing()) {
            pageNum = 1;
            adapter.setRefreshing(true);
            ApiRequests.loadChoiceList(getActivity(),"1",categoryId,pageNum, callback);
        }
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the nextPage test and is not cleared when nextPage is 0, so
        // repeated pulls on the last page do nothing until stopLoadMore runs.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            if (nextPage == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                pageNum++;
                ApiRequests.loadChoiceList(getActivity(),"1",categoryId,pageNum, callback);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so the header count is subtracted: with one header,
        // position 3 reads items index 2.
        String title = items.get(position - listView.getHeaderViewsCount()).getTitle();
        String url = items.get(position - listView.getHeaderViewsCount()).getGo_url();
        String detail_id = items.get(position - listView.getHeaderViewsCount()).getId();
        StrategyDetailActivity.launch(getActivity(), title, url, detail_id);
    }
}

/*
 * Shows strategy search results for ItemInfo events with count 1, keyed by the name carried in the
 * event. A new keyword goes through loadFirstPage, which resets to page 1 and calls
 * searchGoodsPage. Refresh reloads page 1 and load more requests the next page, and every request
 * reports to one SearchStrategyCallback built on this fragment. Tapping a row opens the detail
 * screen with the title, link and id of that dataList entry.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Adapter.SearchStrategyAdapter;
import com.app.gift.Entity.SearchStrategyData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.ItemInfo;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class SearchStrategyFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener, PullRefreshListView.IXListViewListener {
    PullRefreshListView listView;
    /**
     * page starts at 0 and is set to 1 by the first load; totalCount, dataList and adapter are
     * never assigned in this class.
     */
    int page;
    int totalCount;
    List<SearchStrategyData.DataEntity.ListEntity> dataList;
    SearchStrategyAdapter adapter;
    /**
     * Starts empty, is compared with each incoming name, and is blanked again in onDestroy.
     */
    private String keyword = "";

    @SuppressWarnings("all")
    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        listView = (PullRefreshListView) view.findViewById(R.id.search_strategy_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        // The hint stays until a first keyword arrives, when onEvent hides it.
        setHintVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_list_item;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        keyword = "";
        super.onDestroy();
    }

    /**
     * 从第一页开始加载攻略数据
     */
    private void loadFirstPage() {
        // Every new keyword starts from page 1 and clears any earlier error before the request.
        page = 1;
        setErrorVisible(false);
        ApiRequests.searchGoodsPage(getActivity(), keyword, page, callback);
    }

    /**
     * 结束加载更多
     */
    final void stopLoadMore() {
        // Does nothing until both adapter and list exist; otherwise clears the flag set in
        // onLoadMore and ends the footer's loading state.
        if (null != adapter && null != listView) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    @Subscribe
    public void onEvent(ItemInfo event) {
        //判断是否是获取攻略的数据请求
        if (event.getCount() == 1) {
            String name = event.getName();
            // Only the keyword is compared, since searchGoodsPage takes no order; the same keyword
            // twice sends no new request.
            if (keyword.equals(name)) {
                Logger.log(tag, "关键词未改变,不进行攻略数据重置");
            } else {
                keyword = name;
                loadFirstPage();
                Logger.log(tag, "开始加载攻略数据");
                setHintVisible(false);
                setErrorVisible(false);
            }
        }
    }

    private ResponseCallback callback = new SearchStrategyCallback(this);

    @Override
    public void onRefresh() {
        // Runs the same steps as loadFirstPage, with no in-flight guard, so each pull sends a
        // request.
        page = 1;
        setErrorVisible(false);
        ApiRequests.searchGoodsPage(getActivity(), keyword, page, callback);
    }

    @Override
    public void onLoadMore() {
        // Nothing to add to before a first page has built the adapter. The flag blocks a double
        // page++ until stopLoadMore clears it.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            if (totalCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                // Example: after the first page, page goes from 1 to 2 and page 2 is requested for
                // the same keyword.
                page++;
                ApiRequests.searchGoodsPage(getActivity(), keyword, page, callback);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view's header rows are subtracted from position to index dataList; with one
        // header, position 1 is entry 0.
        String url = dataList.get(position - listView.getHeaderViewsCount()).getGo_url();
        String title = dataList.get(position - listView.getHeaderViewsCount()).getTitle();
        String id1 = dataList.get(position - listView.getHeaderViewsCount()).getId();
        StrategyDetailActivity.launch(getActivity(), title, url, id1);
    }
}

/*
 * Shows gift search results in a pull-to-refresh list, driven by ItemInfo events with count 0 that
 * carry the keyword in getName and the sort order in getTitle. A new keyword or order resets to
 * page 1 and calls searchGoods. Refresh reloads page 1, load more asks for the next page, and the
 * action view registered through setActionListener resends the current keyword, page and order.
 * All of these requests answer to one SearchGiftCallback built on this fragment.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.SearchGridAdapter;
import com.app.gift.Entity.SearchData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.ItemInfo;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchGiftFragment extends SecondBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListView.IXListViewListener {
    PullRefreshListView listView;
    /**
     * Starts at 0 and becomes 1 when the first search or refresh runs.
     */
    int page;
    /**
     * Never assigned in this class; onLoadMore reads 0 as no further results.
     */
    int totalCount;
    private boolean isLoading = false;
    /**
     * keyword and order start as empty strings and are reset to them in onDestroy; onEvent
     * compares each incoming name and title against them.
     */
    private String keyword = "";
    private String order = "";
    SearchGridAdapter adapter;
    /**
     * Starts as an empty list and is not read or changed elsewhere in this class.
     */
    List<SearchData.DataEntity.ListEntity> dataList = new ArrayList<>();

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {
        Logger.log(tag, "创建----------");
        EventBus.getDefault().register(this);
        bindViews(view);
    }

    private void bindViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.search_gift_list);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 1);
        setActionListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_gift;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        keyword = "";
        order = "";
        Logger.log(tag, "onDestroy");
    }

    @Subscribe
    public void onEvent(ItemInfo event) {
        // Count 0 marks events for the gift search; SearchStrategyFragment takes count 1.
        if (event.getCount() == 0) {
            String name = event.getName();
            String title = event.getTitle();
            Logger.log(tag, "keyword:" + name + "order:" + title);
            // A search is skipped only when both values match; the same keyword with a new order
            // still starts again from page 1.
            if (keyword.equals(name) && order.equals(title)) {
                Logger.log(tag, "关键词和排序未改变,不进行数据重置");
            } else {
                keyword = name;
                order = title;
                // Shows the hint and hides any earlier error before the new request goes out.
                setHintVisible(true);
                setErrorVisible(false);
                page = 1;
                ApiRequests.searchGoods(getActivity(), keyword, page, order, callback);
                Logger.log(tag, "开始加载礼物数据");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Hides the action view and resends with the current page, without resetting it, so the
        // last requested page is asked for again.
        setActionVisible(false);
        setHintVisible(true);
        setErrorVisible(false);
        ApiRequests.searchGoods(getActivity(), keyword, page, order, callback);
    }

    private ResponseCallback callback = new SearchGiftCallback(this);

    @Override
    public void onRefresh() {
        // There is no in-flight guard here, unlike onLoadMore, so each pull sends its own request
        // for page 1.
        page = 1;
        ApiRequests.searchGoods(getActivity(), keyword, page, order, callback);
    }

    @Override
    public void onLoadMore() {
        // Nothing to add to before a first page has built the adapter. The flag blocks a second
        // page++ until stopLoadMore clears it.
        if (adapter != null && !adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            if (totalCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                setErrorVisible(false);
                // Example: with page at 1, this requests page 2 for the same keyword and order.
                page++;
                ApiRequests.searchGoods(getActivity(), keyword, page, order, callback);
            }
        }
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
}

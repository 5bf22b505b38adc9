/*
 * Shows the strategy list for filter screen position 2. It listens on the EventBus for
 * GiftScreenEntity events, and when the four filter ids differ from the last ones it saves them
 * and requests page 1 of list type "1". Pull-down refresh reloads page 1 and pull-up load more
 * requests the next page, both with the saved filter, and all three requests report to one
 * ScreenStrategyCallback built on this fragment. The adapter's refreshing and load-more flags hold
 * back a second request of the same kind until stopRefresh or stopLoadMore clears them. Tapping a
 * row opens the detail screen for that entry.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Adapter.CollectListAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.Entity.GiftScreenEntity;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class GiftScreenStrategyFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener, PullRefreshListView.IXListViewListener {
    PullRefreshListView listView;
    RelativeLayout containerLayout;
    /**
     * The page number last requested: reset to 1 for a new filter or a refresh, and raised by one
     * for each load more.
     */
    int page = 1;
    /**
     * totalCount, dataList and adapter are never assigned in this class, so they keep their
     * default 0 or null until other code sets them; onLoadMore reads a totalCount of 0 as nothing
     * left to fetch.
     */
    int totalCount;
    List<CollectData.DataEntity.ListEntity> dataList;
    CollectListAdapter adapter;
    /**
     * The ids from the last accepted filter, which isScreenChanged compares against each incoming
     * event.
     */
    private String peopleId;
    private String ageId;
    private String priceId;
    private String screenId;

    /**
     * The last accepted event. It stays null until a filter is first applied, and onRefresh and
     * onLoadMore take their request ids from it.
     */
    private GiftScreenEntity screenEntity;


    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onEvent receives posts only between these
        // two points.
        EventBus.getDefault().register(this);
        bindViews(view);
    }

    private void bindViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.strategy_list);
        containerLayout = (RelativeLayout) view.findViewById(R.id.fragment_container);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        bindScrollListener(listView, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_strategy;
    }

    @Override
    public void onDestroy() {
        peopleId = "";
        ageId = "";
        screenId = "";
        priceId = "";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(GiftScreenEntity event) {
        // Every registered GiftScreenEntity subscriber gets each post, so this check keeps only
        // the events meant for position 2 and ignores the rest.
        if (event.getCurrentPosition() == 2) {
            // Re-sending an unchanged filter sends no request, so the current list and page stay
            // as they are.
            if (isScreenChanged(event)) {
                peopleId = event.getPeopleID();
                ageId = event.getAgeID();
                screenId = event.getScreenID();
                priceId = event.getPriceID();
                screenEntity = event;
                ((BaseActivity) getActivity()).showProgressBar(true);
                // A new filter starts again at page 1. The "1" is the list type this fragment asks
                // for, and refresh and load more pass the same value.
                page = 1;
                ApiRequests.loadChoiceListByParams(getActivity(), "1", event.getPeopleID(), event.getAgeID(), event.getScreenID(), event.getPriceID(), page, callback);
            }
        }
    }

    @SuppressWarnings("all")
    private boolean isScreenChanged(GiftScreenEntity event) {
        // True on the first event, while screenEntity is null; after that, true as soon as any one
        // id differs. For example, a changed age with the same people, screen and price ids still
        // gives true.
        return screenEntity == null || (!ageId.equals(event.getAgeID()) || !peopleId.equals(event.getPeopleID()) || !screenId.equals(event.getScreenID()) || !priceId.equals(event.getPriceID()));
    }

    /**
     * 结束加载更多
     */
    final void stopLoadMore() {
        // Does nothing until both an adapter and a list view exist; otherwise clears the load-more
        // flag that onLoadMore set and ends the footer's loading state.
        if (null != adapter && null != listView) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    /**
     * The filter load, refresh and load more all pass this single callback, so it receives every
     * response this fragment asks for.
     */
    private ResponseCallback callback = new ScreenStrategyCallback(this);

    @Override
    public void onRefresh() {
        // The refreshing flag drops repeat pulls until stopRefresh clears it; no adapter yet means
        // nothing to reload.
        if (adapter != null && !adapter.isRefreshing()) {
            page = 1;
            adapter.setRefreshing(true);
            // The ids come from screenEntity, so a refresh repeats the last accepted filter from
            // page 1.
            ApiRequests.loadChoiceListByParams(getActivity(), "1", screenEntity.getPeopleID(), screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), page, callback);
        }
    }

    /**
     * 结束下拉刷新
     */
    final void stopRefresh() {
        // Clears the flag that onRefresh set, so the next pull is accepted again.
        if (null != adapter) {
            adapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The flag stops a second pull from advancing page twice while one page is in flight.
        // stopLoadMore clears it.
        if (!adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            // A totalCount of 0 means nothing more to fetch, so page is not advanced. The
            // load-more flag stays set until stopLoadMore runs.
            if (totalCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                page++;
                // Example: after the first page, page is 1; a load more raises it to 2 and
                // requests page 2 with the same filter.
                ApiRequests.loadChoiceListByParams(getActivity(), "1", screenEntity.getPeopleID(), screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), page, callback);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the list view's header rows, so the header count is subtracted to index
        // dataList; with one header, a tap at position 1 reads entry 0.
        String title = dataList.get(position - listView.getHeaderViewsCount()).getTitle();
        String url = dataList.get(position - listView.getHeaderViewsCount()).getGo_url();
        String id1 = dataList.get(position - listView.getHeaderViewsCount()).getId();
        StrategyDetailActivity.launch(getActivity(), title, url, id1);
    }
}

/*
 * Shows the filtered choice list for screen position 0, requesting list type "3" with the four
 * filter ids carried by a GiftScreenEntity event. onEvent loads page 1 only when the filter
 * differs from the last one applied. onRefresh reloads page 1 and onLoadMore moves on to the next
 * page, both using the saved screenEntity. Every request reports to one ScreenChoiceCallback built
 * on this fragment. The adapter's refreshing and load-more flags block repeat pulls until
 * stopRefresh or stopLoadMore clears them.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.ScreenAdapter;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.Entity.GiftScreenEntity;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * Filtered list for screen position 0, using list type "3".
 */
public class GiftScrrenChoiceFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {
    PullRefreshListView listView;
    RelativeLayout containerLayout;
    /**
     * Last requested page: set to 1 for a new filter or a refresh, raised by one for each load
     * more.
     */
    int page = 1;
    /**
     * totalCount, dataList and adapter are not assigned anywhere in this class; a totalCount left
     * at 0 makes onLoadMore show the no-more footer.
     */
    int totalCount;
    List<GiftScreenData.DataEntity.ListEntity> dataList;
    ScreenAdapter adapter;

    private String peopleId;
    private String ageId;
    private String priceId;
    private String screenId;

    /**
     * Null until the first accepted event; refresh and load more read their ids from it.
     */
    private GiftScreenEntity screenEntity;


    @SuppressWarnings("all")
    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {
        // Registration lasts until onDestroy unregisters, so events arrive only while the fragment
        // is alive.
        EventBus.getDefault().register(this);
        bindViews(view);
    }

    private void bindViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.choice_list);
        containerLayout = (RelativeLayout) view.findViewById(R.id.fragment_container);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_choice;
    }

    @Subscribe
    public void onEvent(GiftScreenEntity event) {
        if (event.getCurrentPosition() == 0) {
            // isScreenChanged only reads fields, so evaluating it here for the log changes nothing
            // before the real check below.
            Logger.log(tag, "传递过来peopleID:" + event.getPeopleID() + "保存的:" + peopleId + "----请求" + isScreenChanged(event));
            if (isScreenChanged(event)) {
                peopleId = event.getPeopleID();
                ageId = event.getAgeID();
                screenId = event.getScreenID();
                priceId = event.getPriceID();
                screenEntity = event;
                ((BaseActivity) getActivity()).showProgressBar(true);
                // A changed filter always restarts at page 1, so the new first page is requested.
                page = 1;
                ApiRequests.loadChoiceListByParams(getActivity(), "3", event.getPeopleID(), event.getAgeID(), event.getScreenID(), event.getPriceID(), page, callback);
            }
        }
    }

    @SuppressWarnings("all")
    private boolean isScreenChanged(GiftScreenEntity event) {
        // The first event always counts as a change, because screenEntity is still null. After
        // that, any single differing id is enough: a new price with the other three ids unchanged
        // returns true.
        return screenEntity == null || (!ageId.equals(event.getAgeID()) || !peopleId.equals(event.getPeopleID()) || !screenId.equals(event.getScreenID()) || !priceId.equals(event.getPriceID()));
    }

    /**
     * 结束下拉刷新
     */
    final void stopRefresh() {
        // Clears the refreshing flag set in onRefresh, which lets the next pull through.
        if (null != adapter) {
            adapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    /**
     * The event load, refresh and load more share this one callback.
     */
    private ResponseCallback callback = new ScreenChoiceCallback(this);

    /**
     * 结束加载更多
     */
    final void stopLoadMore() {
        // Has no effect until both the adapter and the list exist; otherwise clears the flag set
        // in onLoadMore and ends the footer's loading state.
        if (null != adapter && null != listView) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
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

    @Override
    public void onRefresh() {
        // The flag ignores pulls until stopRefresh clears it; no adapter yet means nothing to reload.
        if (adapter != null && !adapter.isRefreshing()) {
            page = 1;
            adapter.setRefreshing(true);
            ApiRequests.loadChoiceListByParams(getActivity(), "3", screenEntity.getPeopleID(), screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), page, callback);
        }
    }

    @Override
    public void onLoadMore() {
        if (!adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            // With nothing more to fetch the flag stays set, so later pulls are ignored until
            // stopLoadMore clears it.
            if (totalCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                // Example: with page at 1 after the first load, this requests page 2 of type "3"
                // with the saved filter.
                page++;
                ApiRequests.loadChoiceListByParams(getActivity(), "3", screenEntity.getPeopleID(), screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), page, callback);
            }
        }
    }
}

/*
 * Shows a gift list filtered by the people, age, screen and price ids carried in GiftScreenEntity
 * events. Nothing loads until an event for position 1 brings a filter that differs from the last
 * one. The fragment then keeps the entity and its ids and requests page 1 of list "2". Pulls and
 * load-more repeat the request with the kept entity's ids, gated by the adapter's refreshing and
 * load-more flags, and GiftAllListCallback handles every reply.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.Entity.GiftScreenEntity;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class GiftAllFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {

    PullRefreshListView listView;
    RelativeLayout emptyView;
    PairedGoodsAdapter adapter;
    int pageNumber = 1;
    /**
     * 0 makes onLoadMore show the no-more footer instead of requesting.
     */
    int totalPages;
    List<GiftRecData.DataEntity.ListEntity> dataList;
    /**
     * Last accepted filter, null until the first one. onRefresh and onLoadMore read it once an
     * adapter exists.
     */
    private GiftScreenEntity screenEntity;
    /**
     * Copies of the last filter's ids, compared field by field in isScreenChanged.
     */
    private String peopleId;
    private String ageId;
    private String screenId;
    private String priceId;

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {

        // Registered here but unregistered in onDestroy, so the subscription outlives a recreated
        // view.
        EventBus.getDefault().register(this);
        initListView(view);
    }

    private void initListView(View view) {

        listView = (PullRefreshListView) view.findViewById(R.id.giftListView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_all;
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
    public void onEvent(GiftScreenEntity screenEntity) {

        // Events for other positions are ignored, and so is a filter equal to the current one.
        if (screenEntity.getCurrentPosition() == 1 && isScreenChanged(screenEntity)) {

            this.screenEntity = screenEntity;

            peopleId = screenEntity.getPeopleID();
            ageId = screenEntity.getAgeID();
            screenId = screenEntity.getScreenID();
            priceId = screenEntity.getPriceID();

            ((BaseActivity) getActivity()).showProgressBar(true);
            pageNumber = 1;
            ApiRequests.loadChoiceListByParams(getActivity(), "2", screenEntity.getPeopleID(),
                    screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), pageNumber, callback);
        }
    }

    /**
     * The null check comes first and short-circuits, so the first event never calls equals on the
     * still-null ids. Example: stored age "3" and people "1", against an event with age "3" and
     * people "2", returns true. Each stored id must be non-null after that, since equals is called
     * on it.
     */
    private boolean isScreenChanged(GiftScreenEntity screenEntity) {
        return this.screenEntity == null ||
                !ageId.equals(screenEntity.getAgeID()) ||
                !peopleId.equals(screenEntity.getPeopleID()) ||
                !screenId.equals(screenEntity.getScreenID()) ||
                !priceId.equals(screenEntity.getPriceID());
    }

    /**
     * ListView 加载更多后的回调 恢复LoadMore状态
     */
    final void stopLoadMore() {
        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {

        // No adapter yet means no filter result to reload.
        if (adapter == null || adapter.isRefreshing()) {
            return;
        }
        pageNumber = 1;
        // Set before the request, so a second pull returns early until stopRefresh clears it.
        adapter.setRefreshing(true);
        ApiRequests.loadChoiceListByParams(getActivity(), "2", screenEntity.getPeopleID(),
                screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), pageNumber, callback);
    }

    /**
     * ListView 刷新后的回调 恢复刷新状态
     */
    final void stopRefresh() {
        if (adapter != null) {
            adapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {

        // Nothing to add to before the first result has built the adapter.
        if (adapter == null || adapter.isLoadMore()) {
            return;
        }

        adapter.setLoadMore(true);
        if (totalPages == 0) {
            listView.setFootNoMore4Text("暂无更多内容", null, true);
        } else {
            // The next page uses the same kept filter, so all pages come from one filter.
            pageNumber += 1;
            ApiRequests.loadChoiceListByParams(getActivity(), "2", screenEntity.getPeopleID(),
                    screenEntity.getAgeID(), screenEntity.getScreenID(), screenEntity.getPriceID(), pageNumber, callback);
        }
    }

    private ResponseCallback callback = new GiftAllListCallback(this);
}

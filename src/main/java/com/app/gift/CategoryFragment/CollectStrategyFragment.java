/*
 * Lists the user's collected strategies in a pull-to-refresh list, requesting collection type "2"
 * through ApiRequests.loadMyCollections with CollectStrategyCallback. Page 1 is requested on bind
 * and on every onResume, without showing the hint view. Pulls and load-more reuse the same
 * callback. Between bindContent and onDestroyView the fragment is on EventBus and redraws rows on
 * a "collect" event, while refreshing and the adapter's load-more flag keep requests from
 * overlapping.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;

import com.app.gift.Adapter.StrategyCollectAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class CollectStrategyFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {

    PullRefreshListView listView;
    /**
     * A totalPages of 0 makes onLoadMore show the no-more footer instead of requesting.
     */
    int pageNumber, totalPages;
    List<CollectData.DataEntity.ListEntity> dataList;
    StrategyCollectAdapter adapter;
    private boolean firstLoad = true;
    boolean refreshing = false;
    private final String type = "2";

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {

        // Paired with the unregister in onDestroyView, so each view registers once.
        EventBus.getDefault().register(this);
        initListView(view);
        loadFirstPage();
    }

    private void loadFirstPage() {

        pageNumber = 1;
        ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1.
        loadFirstPage();
    }

    private void initListView(View view) {

        listView = (PullRefreshListView) view.findViewById(R.id.strategy_collectionView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * CollectActivity posts "collect" once the collected ids are cached: the hearts are drawn again.
     */
    @Subscribe
    public void onEvent(String event) {
        // A null event fails the literal comparison, and no adapter means there is nothing to
        // redraw.
        if ("collect".equals(event) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy_category;
    }

    @Override
    public void onRefresh() {

        // A pull while one is pending is ignored until stopRefresh clears refreshing.
        if (refreshing) {
            return;
        }
        refreshing = true;
        pageNumber = 1;
        ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
    }


    /**
     * ListView 刷新后的回调 恢复刷新状态
     */
    final void stopRefresh() {
        // Only a pull started in onRefresh sets refreshing, so loads from loadFirstPage never stop
        // the animation here.
        if (adapter != null && refreshing) {
            refreshing = false;
            listView.stopRefresh();
            Logger.d(tag, "stop了");
        }
    }

    @Override
    public void onLoadMore() {

        if (adapter == null || adapter.isLoadMore()) {
            return;
        }

        // Set before either branch, so the no-more case also blocks further calls until
        // stopLoadMore clears the flag.
        adapter.setLoadMore(true);
        if (totalPages == 0) {
            listView.setPullLoadEnable(true);
            listView.setFootNoMore4Text("暂无更多内容", null, true);
        } else {
            // Example: after page 1, the next request asks for page 2.
            pageNumber += 1;
            ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
        }
    }

    /**
     * ListView 加载更多后的回调 恢复LoadMore状态
     */
    final void stopLoadMore() {

        // Clears the flag that onLoadMore set.
        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    private ResponseCallback callback = new CollectStrategyCallback(this);
}

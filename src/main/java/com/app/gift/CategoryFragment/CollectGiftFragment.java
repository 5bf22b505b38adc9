/*
 * Lists the user's collected gifts in a pull-to-refresh list, requesting collection type "1"
 * through ApiRequests.loadMyCollections with CollectGiftCallback. Page 1 is requested on bind and
 * again on every onResume, and pulls and load-more request further pages. The fragment is
 * registered on EventBus from bindContent until onDestroyView and redraws its rows on a "collect"
 * event. The refreshing flag and the adapter's load-more flag keep requests from overlapping.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;

import com.app.gift.Adapter.GiftCollectAdapter;
import com.app.gift.Entity.GiftCollectData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class CollectGiftFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {

    PullRefreshListView listView;
    GiftCollectAdapter adapter;
    /**
     * pageNumber is the page last requested. A totalPages of 0 makes onLoadMore show the no-more
     * footer.
     */
    int pageNumber, totalPages;
    List<GiftCollectData.DataEntity.ListEntity> dataList;
    boolean refreshing = false;
    private final String type = "1";

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {

        // Registering here and unregistering in onDestroyView pairs each view with one
        // registration. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        initListView(view);
        loadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    private void initListView(View view) {

        listView = (PullRefreshListView) view.findViewById(R.id.gift_collectionView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 1);
    }

    private void loadFirstPage() {

        pageNumber = 1;
        // The hint view is shown for this load only; pulls and load-more leave it alone.
        setHintVisible(true);
        ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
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
        // Comparing against the literal first also handles a null event. No adapter means there is
        // nothing to redraw yet.
        if ("collect".equals(event) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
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
    protected int getLayoutId() {
        return R.layout.fragment_gift_category;
    }

    @Override
    public void onRefresh() {

        // refreshing blocks overlapping pulls until stopRefresh clears it.
        if (refreshing) {
            return;
        }
        pageNumber = 1;
        refreshing = true;
        Logger.d(tag, "onRefresh");
        ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
    }

    /**
     * ListView 刷新后的回调 恢复刷新状态
     */
    final void stopRefresh() {
        // Only ends the animation for a pull started in onRefresh; loads from loadFirstPage leave
        // refreshing false.
        if (adapter != null && refreshing) {
            refreshing = false;
            listView.stopRefresh();
            Logger.d(tag, "stop了");
        }
    }

    @Override
    public void onLoadMore() {

        // Ignored before the first reply has built an adapter and while the load-more flag is set.
        if (adapter == null || adapter.isLoadMore()) {
            return;
        }

        // The flag is set even in the no-more case, so later calls return until stopLoadMore
        // clears it.
        adapter.setLoadMore(true);
        if (totalPages == 0) {
            listView.setFootNoMore4Text("暂无更多内容", null, true);
        } else {
            pageNumber += 1;
            ApiRequests.loadMyCollections(getActivity(), pageNumber, type, callback);
        }
    }

    private ResponseCallback callback = new CollectGiftCallback(this);
}

/*
 * Shows a paged, pull-to-refresh list of strategy entries for the list type passed in the
 * launching intent, and opens a strategy detail page for a tapped row. initUI requests page 1.
 * onRefresh restarts from page 1 and onLoadMore asks for the next page, all through one shared
 * callback. The fields are package-visible so that callback and ReloadClickListener can read and
 * update the paging state. The adapter's load-more flag stops a second page request from going out
 * while one is pending.
 */
package com.app.gift.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.IndexSortAdapter;
import com.app.gift.Entity.IndexSortData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.Widget.PullRefreshListView.IXListViewListener;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;

import java.util.List;

/**
 * Strategy list of an ad banner: the "id" extra is the list type, "title" the nav title.
 */
public class AdActivity extends BaseActivity implements IXListViewListener, AdapterView.OnItemClickListener {

    String id;
    /**
     * One-based page to request; onLoadMore advances it before sending, and ReloadClickListener
     * resends the current value.
     */
    int page = 1;
    /**
     * The reply's nextpage; 0 means the last page.
     */
    int nextPage;
    List<IndexSortData.DataEntity.ListEntity> items;
    IndexSortAdapter adapter;
    PullRefreshListView listView;
    boolean refreshing;
    private ResponseCallback callback = new AdActivityResponseListener(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initUI() {
        id = getIntent().getStringExtra("id");
        setNavTitle(getIntent().getStringExtra("title"));
        listView = (PullRefreshListView) findViewById(R.id.ad_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        setPRListViewAutoLoadMore(listView, 3);
        showProgressBar(true);
        ApiRequests.loadRaiderList(this, id, page, callback);
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    final void stopRefresh() {
        refreshing = false;
        listView.stopRefresh();
    }

    /**
     * Clearing the adapter's flag is what lets the next onLoadMore send a request again.
     */
    final void stopLoadMore() {
        if (adapter != null) {
            adapter.setLoadMore(false);
        }
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // While refreshing, a late reply for a further page is dropped by the callback.
        refreshing = true;
        page = 1;
        ApiRequests.loadRaiderList(this, id, page, callback);
    }

    @Override
    public void onLoadMore() {
        // With no adapter yet the first page has not been shown, so a pull only closes the footer.
        if (adapter == null) {
            listView.stopLoadMore();
            return;
        }
        if (!adapter.isLoadMore()) {
            adapter.setLoadMore(true);
            // On the last page the flag stays set, so further pulls do nothing until stopLoadMore
            // clears it.
            if (nextPage == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                page++;
                ApiRequests.loadRaiderList(this, id, page, callback);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Positions count the list's header views, so with one header a tap on position 1 opens
        // items.get(0).
        IndexSortData.DataEntity.ListEntity item = items.get(position - listView.getHeaderViewsCount());
        StrategyDetailActivity.launchFromUrl(this, item.getTitle(), item.getGo_url());
    }
}

/*
 * Shows one category page that has three tabs over a single pull-to-refresh list. Tab 0 requests
 * list type "3", tab 1 type "2" and tab 2 type "1", each with the category id from the fragment
 * arguments and its own callback. PageState events decide loading: when a page index becomes
 * current, that page and its two neighbours load the first page of their selected tab unless
 * FragmentStatusHelper marks them loaded. An enabled event for this page switches the tab instead.
 * page, totalCount and the loading flag are shared by all three tabs, and currentTab picks which
 * adapter, list type and callback the refresh, load-more and stop methods use.
 */
package com.app.gift.CategoryFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Adapter.CollectAdapter;
import com.app.gift.Adapter.GiftScreenAdapter;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.CollectData;
import com.app.gift.Entity.GiftRecData;
import com.app.gift.Entity.GiftScreenData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.FragmentStatusHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.PageIndex;
import com.app.gift.bean.PageState;
import com.app.gift.config.AppConfig;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class OtherFragment extends SecondBaseFragment implements View.OnClickListener, PullRefreshListView.IXListViewListener {
    PullRefreshListView listView;
    TextView firstTab;
    TextView secondTab;
    TextView thirdTab;

    /**
     * tabIndex is this fragment's page position, taken from the "index" argument and compared with
     * PageState indexes; currentTab, 0 to 2, is the tab selected inside the page.
     */
    int tabIndex;
    /**
     * Shared by all three tabs and never assigned in this class; onLoadMore reads 0 as no more
     * items, whichever tab is current.
     */
    int totalCount = 0;
    List<GiftScreenData.DataEntity.ListEntity> screenDataList;
    List<GiftRecData.DataEntity.ListEntity> recDataList;
    int page;
    PairedGoodsAdapter recAdapter;
    GiftScreenAdapter screenAdapter;
    /**
     * Set only in onRefresh and cleared only in stopRefresh.
     */
    private boolean loading = false;
    int currentTab = 0;
    private String categoryId;

    List<CollectData.DataEntity.ListEntity> collectDataList;
    CollectAdapter collectAdapter;

    //  攻略的回调
    private ResponseCallback strategyCallback = new OtherCollectCallback(this);
    //  全部礼物的回调
    private ResponseCallback allGiftCallback = new OtherGiftRecCallback(this);
    //  精选的回调
    private ResponseCallback boutiqueCallback = new OtherScreenCallback(this);

    @SuppressWarnings("all")
    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {
        // The fragment must be created with arguments holding an int "index" and a string "id",
        // because getArguments is read here without a check.
        tabIndex = getArguments().getInt("index");
        categoryId = getArguments().getString("id");
        // Stays registered until onDestroy, so PageState events reach this page even while another
        // page is shown.
        EventBus.getDefault().register(this);
        bindViews(view);
    }

    private void bindViews(View view) {
        listView = (PullRefreshListView) view.findViewById(R.id.other_list);
        firstTab = (TextView) view.findViewById(R.id.first);
        secondTab = (TextView) view.findViewById(R.id.second);
        thirdTab = (TextView) view.findViewById(R.id.third);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        bindScrollListener(listView, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_layout1;
    }

    /**
     * 按当前标签加载第一页
     */
    final void loadFirstPage() {
        // Skipped while detached, since getActivity is null then, and both the progress bar and
        // the request need it.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressBar(true);
            page = 1;
            // Tab 0 loads type "3" into boutiqueCallback, tab 1 type "2" into allGiftCallback, and
            // tab 2 type "1" into strategyCallback. With no default case, any other currentTab
            // shows the progress bar but sends no request.
            switch (currentTab) {
                case 0:
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "3", page, boutiqueCallback);
                    break;
                case 1:
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "2", page, allGiftCallback);
                    break;
                case 2:
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "1", page, strategyCallback);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 结束加载更多
     */
    final void stopLoadMore() {
        // Only the selected tab's adapter has its flag cleared. If the tab changed while a page
        // was loading, the earlier tab's load-more flag stays as it was.
        switch (currentTab) {
            case 0:
                if (null != screenAdapter && null != listView) {
                    screenAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
            case 1:
                if (null != recAdapter && null != listView) {
                    recAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
            case 2:
                if (null != collectAdapter && null != listView) {
                    collectAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Every case resets page to 1 and reloads the selected tab with its own list type and
        // callback; the logs only name the tab.
        switch (currentTab) {
            case 0:
                // One loading flag guards all tabs until stopRefresh clears it.
                if (!loading) {
                    Logger.log(tag, "精选正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "3", page, boutiqueCallback);
                }
                break;
            case 1:
                if (!loading) {
                    Logger.log(tag, "全部礼物正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "2", page, allGiftCallback);
                }
                break;
            case 2:
                if (!loading) {
                    Logger.log(tag, "攻略正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "1", page, strategyCallback);
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A tab whose adapter is still null ignores the pull, unlike onRefresh, which needs no
        // adapter.
        switch (currentTab) {
            case 0:
                if (null != screenAdapter) {
                    if (!screenAdapter.isLoadMore()) {
                        screenAdapter.setLoadMore(true);
                        // A totalCount of 0 shows the no-more footer and leaves the flag set.
                        // Otherwise page advances, for example from 1 to 2, and that page of type
                        // "3" is requested.
                        if (totalCount == 0) {
                            listView.setFootNoMore4Text("暂无更多内容", null, true);
                        } else {
                            page++;
                            ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "3", page, boutiqueCallback);
                        }
                    }
                }
                break;
            case 1:
                if (null != recAdapter) {
                    if (!recAdapter.isLoadMore()) {
                        recAdapter.setLoadMore(true);
                        if (totalCount == 0) {
                            listView.setFootNoMore4Text("暂无更多内容", null, true);
                        } else {
                            page++;
                            ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "2", page, allGiftCallback);
                        }
                    }
                }
                break;
            case 2:
                if (null != collectAdapter) {
                    if (!collectAdapter.isLoadMore()) {
                        collectAdapter.setLoadMore(true);
                        if (totalCount == 0) {
                            listView.setFootNoMore4Text("暂无更多内容", null, true);
                        } else {
                            page++;
                            ApiRequests.loadChoiceListSimple(getActivity(), categoryId, "1", page, strategyCallback);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 结束下拉刷新
     */
    final void stopRefresh() {
        // Ends the pull-down refresh; the error view is hidden only once the current tab has an
        // adapter.
        loading = false;
        listView.stopRefresh();
        switch (currentTab) {
            case 0:
                if (null != screenAdapter) {
                    setErrorVisible(false);
                }
                break;
            case 1:
                if (null != recAdapter) {
                    setErrorVisible(false);
                }
                break;
            case 2:
                if (null != collectAdapter) {
                    setErrorVisible(false);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Ends the registration made in bindContent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(PageState event) {
        // A disabled event names the page that is now current; an enabled one carries, in
        // getTotal, a tab to select on the page at getIndex.
        if (!event.isEnabled()) {

            // Index 0 is never handled here. For example, an event with index 3 passes pages 2, 3
            // and 4, so the shown page and both neighbours preload.
            if (event.getIndex() != 0 && (tabIndex == event.getIndex() + 1 || tabIndex == event.getIndex() - 1 || tabIndex == event.getIndex())) {
                // FragmentStatusHelper, sized by AppConfig.categoryCount, tracks which page
                // indexes have loaded. A page it marks loaded sends no request and, if it is the
                // shown page, only reposts its tab.
                if (!FragmentStatusHelper.getInstance(AppConfig.categoryCount).isLoaded(tabIndex)) {
                    if (tabIndex == event.getIndex()) {
                        // Only the shown page reports the tab that loadFirstPage loads.
                        EventBus.getDefault().post(new PageIndex(currentTab));
                    }
                    // Loads the tab held in currentTab, which is 0 unless a tab was chosen
                    // earlier.
                    loadFirstPage();
                } else {
                    if (tabIndex == event.getIndex()) {
                        Logger.log(tag, "已经有缓存:" + tabIndex);
                        EventBus.getDefault().post(new PageIndex(currentTab));
                    }
                }

            }
        } else {
            // Only the page whose index matches acts on the tab choice; index 0 is again excluded.
            if (event.getIndex() != 0 && tabIndex == event.getIndex()) {
                Logger.log(tag, "onClick执行");
                // getTotal carries the tab number, 0 to 2; any other value matches no case and
                // changes nothing.
                selectTab(event.getTotal());
            }
        }

    }

    /**
     * Marks the chosen tab red and the other two grey, makes it current and reloads its first
     * page; onClick does the same for a tapped tab view.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 0:
                firstTab.setTextColor(Color.parseColor("#ff4b4a"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                currentTab = 0;
                // loadFirstPage also sets page to 1.
                page = 1;
                loadFirstPage();
                break;
            case 1:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#ff4b4a"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                currentTab = 1;
                page = 1;
                loadFirstPage();
                break;
            case 2:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#ff4b4a"));
                currentTab = 2;
                page = 1;
                loadFirstPage();
                break;
        }

    }

    @Override
    public void onClick(View view) {
        Logger.log(tag, "OtherOnclick");
        // The three tab views map to tabs 0, 1 and 2 with the same effect as selectTab for that
        // number.
        switch (view.getId()) {
            case R.id.first:
                firstTab.setTextColor(Color.parseColor("#ff4b4a"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                currentTab = 0;
                page = 1;
                loadFirstPage();
                break;
            case R.id.second:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#ff4b4a"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                currentTab = 1;
                page = 1;
                loadFirstPage();
                break;
            case R.id.third:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#ff4b4a"));
                currentTab = 2;
                page = 1;
                loadFirstPage();
                break;
        }
    }
}

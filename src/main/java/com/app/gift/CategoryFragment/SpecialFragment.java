/*
 * One category page with three tabs that share a single pull-to-refresh list. selectedType 0, 1
 * and 2 request list types "3", "2" and "1" for the same id, each tab with its own callback and
 * adapter field. GridState events on EventBus drive tab switches and the first load. A loaded
 * event for this category selects the tab given by the event's page size. An unfinished event
 * starts the first load on tab 0 when FragmentStatusManager says the category has not loaded yet.
 * loadFirstPage, onRefresh, onLoadMore, stopRefresh and stopLoadMore all read selectedType to
 * decide which tab they act on, while page, totalCount and the loading flag are shared by all
 * three tabs.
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
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.CollectEvent;
import com.app.gift.bean.GridState;
import com.app.gift.config.AppConfig;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class SpecialFragment extends SecondBaseFragment implements PullRefreshListView.IXListViewListener {
    /**
     * Not assigned in this class; while it is 0, load-more on every tab shows the no-more footer
     * and sends no request.
     */
    int totalCount;
    PullRefreshListView listView;
    GiftScreenAdapter featuredAdapter;
    PairedGoodsAdapter allGiftAdapter;
    CollectAdapter strategyAdapter;
    List<CollectData.DataEntity.ListEntity> collectList;
    List<GiftRecData.DataEntity.ListEntity> recommendList;
    List<GiftScreenData.DataEntity.ListEntity> screenDataList;
    private TextView tabFeatured;
    private TextView tabAll;
    private TextView tabStrategy;
    /**
     * Shared by all tabs; each tab switch resets it to 1 through selectTab and loadFirstPage.
     */
    int page = 1;
    int categoryIndex;
    private String dataId;
    /**
     * Set only by onRefresh, not by loadFirstPage, so a pull refresh can start while a first-page
     * request is still pending.
     */
    private boolean loading = false;
    /**
     * 0, 1 or 2 for the current tab; any other value makes every switch in this class do nothing.
     */
    private int selectedType = 0;
    /**
     * Each tab has its own callback object built with this fragment, and each request goes out
     * with the callback of the tab that sent it.
     */
    private ResponseCallback strategyCallback = new SpecialFragmentCallback(this);

    private ResponseCallback allGiftCallback = new SpecialGiftCallback(this);

    private ResponseCallback featuredCallback = new SpecialScreenCallback(this);

    /**
     * Returns before changing anything when the fragment is detached, leaving page unchanged;
     * otherwise it shows the host's progress bar, which needs a BaseActivity host.
     */
    final void loadFirstPage() {
        if (getActivity() == null) {
            return;
        } else {
            ((BaseActivity) getActivity()).showProgressBar(true);
        }
        page = 1;
        // Maps the tab to its list type: 0 sends "3", 1 sends "2" and 2 sends "1", each always
        // with page 1.
        switch (selectedType) {
            case 0://精选
                ApiRequests.loadChoiceListSimple(getActivity(), dataId, "3", page, featuredCallback);
                break;
            case 1://全部礼物
                ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, allGiftCallback);
                break;
            case 2://攻略
                ApiRequests.loadChoiceListSimple(getActivity(), dataId, "1", page, strategyCallback);
                break;
        }
    }

    final void stopLoadMore() {
        // Acts only on the adapter of the tab that is current when this is called, and only once
        // that adapter and the list exist.
        switch (selectedType) {
            case 0:
                if (featuredAdapter != null && listView != null) {
                    featuredAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
            case 1:
                if (allGiftAdapter != null && listView != null) {
                    allGiftAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
            case 2:
                if (strategyAdapter != null && listView != null) {
                    strategyAdapter.setLoadMore(false);
                    listView.stopLoadMore();
                }
                break;
        }
    }

    /**
     * One loading flag covers all tabs. While any refresh is running, another refresh is dropped
     * until stopRefresh clears the flag.
     */
    @Override
    public void onRefresh() {
        Logger.log(tag, "index:" + categoryIndex + "id" + dataId);
        switch (selectedType) {
            case 0://精选列表
                // The same shared flag guards all three cases, so a refresh on one tab blocks a
                // refresh on the others until stopRefresh runs.
                if (!loading) {
                    Logger.log(tag, "精选正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "3", page, featuredCallback);
                }
                break;
            case 1://全部礼物
                if (!loading) {
                    Logger.log(tag, "全部礼物正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, allGiftCallback);
                }
                break;
            case 2://攻略
                if (!loading) {
                    Logger.log(tag, "攻略正在加载");
                    page = 1;
                    loading = true;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "1", page, strategyCallback);
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        switch (selectedType) {
            case 0://精选
                // Goes on only if this tab's adapter exists and is not already loading more; in
                // every other case it returns at once.
                if (!(featuredAdapter != null && !featuredAdapter.isLoadMore())) {
                    return;
                }
                featuredAdapter.setLoadMore(true);
                // When totalCount is 0, the "no more" footer is shown and no request is sent. The
                // flag stays set, so further load-more calls on this tab are ignored until
                // stopLoadMore runs.
                if (totalCount == 0) {
                    listView.setFootNoMore4Text("暂无更多内容", null, true);
                } else {
                    // page rises before the request, for example from 1 to 2 after the first page,
                    // so the next page is requested.
                    page++;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "3", page, featuredCallback);
                }
                break;
            case 1://全部礼物
                // Same guard as the featured case, applied to the all-gifts adapter.
                if (!(allGiftAdapter != null && !allGiftAdapter.isLoadMore())) {
                    return;
                }
                allGiftAdapter.setLoadMore(true);
                if (totalCount == 0) {
                    listView.setFootNoMore4Text("暂无更多内容", null, true);
                } else {
                    Logger.log(tag, "全部礼物 loadmore");
                    page++;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "2", page, allGiftCallback);
                }
                break;
            case 2://攻略
                // Same guard again, applied to the strategy adapter; this tab's request uses type
                // "1".
                if (!(strategyAdapter != null && !strategyAdapter.isLoadMore())) {
                    return;
                }
                strategyAdapter.setLoadMore(true);
                if (totalCount == 0) {
                    listView.setFootNoMore4Text("暂无更多内容", null, true);
                } else {
                    Logger.log(tag, "全部礼物 loadmore");
                    page++;
                    ApiRequests.loadChoiceListSimple(getActivity(), dataId, "1", page, strategyCallback);
                }
                break;
        }
    }

    /**
     * Clears the shared loading flag, ends the list's refresh and hides the error panel, but only
     * when the current tab's adapter exists. While that adapter is null, the flag stays set and
     * later refreshes are dropped.
     */
    final void stopRefresh() {
        switch (selectedType) {
            case 0://精选
                if (featuredAdapter != null) {
                    loading = false;
                    listView.stopRefresh();
                    setErrorVisible(false);
                }
                break;
            case 1://全部礼物
                if (allGiftAdapter != null) {
                    loading = false;
                    listView.stopRefresh();
                    setErrorVisible(false);
                }
                break;
            case 2://攻略
                if (strategyAdapter != null) {
                    loading = false;
                    listView.stopRefresh();
                    setErrorVisible(false);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(GridState state) {
        // A loaded event for another category is ignored; for this category it switches tabs.
        if (state.isLoaded()) {
            if (categoryIndex != state.getPageIndex()) {
                return;
            }
            // The event's page size is used as the tab number; values outside 0 to 2 change
            // nothing.
            selectTab(state.getPageSize());
        } else {

            // This branch acts only on unfinished events for this category, the reverse of
            // SpecialAllGiftFragment, which reacts only to finished ones.
            if (!state.isFinished() && categoryIndex == state.getPageIndex()) {
                boolean isload = FragmentStatusManager.getInstance(AppConfig.specialCount).isLoaded(categoryIndex);
                Logger.log(tag, "isload:" + isload);
                if (!isload) {
                    // A first load always starts on tab 0 and announces it with a CollectEvent
                    // before the request goes out.
                    selectedType = 0;
                    EventBus.getDefault().post(new CollectEvent(selectedType, categoryIndex, false));
                    loadFirstPage();
                } else {
                    if (categoryIndex != state.getPageIndex()) {
                        return;
                    }
                    Logger.log(tag, "混合型已经有缓存");
                    // The category already has data, so it only announces the current tab and
                    // sends no request.
                    EventBus.getDefault().post(new CollectEvent(selectedType, categoryIndex, false));
                }
            }
        }
    }

    /**
     * Recolours the three labels so that only the chosen tab is highlighted, stores the tab in
     * selectedType and reloads page 1. The parameter named page hides the field, hence this.page.
     */
    private void selectTab(int page) {
        switch (page) {
            case 0:
                tabFeatured.setTextColor(Color.parseColor("#ff4b4a"));
                tabAll.setTextColor(Color.parseColor("#505050"));
                tabStrategy.setTextColor(Color.parseColor("#505050"));
                selectedType = 0;
                this.page = 1;
                loadFirstPage();
                break;
            case 1:
                tabFeatured.setTextColor(Color.parseColor("#505050"));
                tabAll.setTextColor(Color.parseColor("#ff4b4a"));
                tabStrategy.setTextColor(Color.parseColor("#505050"));
                selectedType = 1;
                this.page = 1;
                loadFirstPage();
                break;
            case 2:
                tabFeatured.setTextColor(Color.parseColor("#505050"));
                tabAll.setTextColor(Color.parseColor("#505050"));
                tabStrategy.setTextColor(Color.parseColor("#ff4b4a"));
                selectedType = 2;
                this.page = 1;
                loadFirstPage();
                break;
        }
    }

    private void initView(View contentView) {
        // The list and the three tab labels come from contentView, and selectTab recolours those
        // labels.
        listView = (PullRefreshListView) contentView.findViewById(R.id.special_list);

        listView.setPullLoadEnable(true);
        tabFeatured = (TextView) contentView.findViewById(R.id.special_featured);
        tabAll = (TextView) contentView.findViewById(R.id.special_all);
        tabStrategy = (TextView) contentView.findViewById(R.id.special_strategy);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Type 1 is passed as is to the shared scroll listener.
        bindScrollListener(listView, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        // Registers first, then reads "id" and "index" from the arguments, which must be present
        // or this throws NullPointerException.
        EventBus.getDefault().register(this);
        dataId = getArguments().getString("id");
        categoryIndex = getArguments().getInt("index");
        initView(contentView);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, ending event delivery to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows a paged, pull-to-refresh list for one category, taking its id and title from the launching
 * intent's "id" and "title" extras. Every request goes through ApiRequests.loadChoiceListByType
 * with the category, the sort type as a string, the page number and the shared listCallback. The
 * filter button in the action bar opens a sort popup, and picking an entry makes it the sort type
 * and reloads from page 1. The package-private helpers stopRefresh, stopLoadMore and
 * showNetworkError reset the list and the screen after a load.
 */
package com.app.gift.Activity;

import android.view.View;
import android.widget.ImageButton;

import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Entity.GiftRecData.DataEntity.ListEntity;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.Widget.PullRefreshListView.IXListViewListener;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.popup.OnSortSelectedListener;
import com.app.gift.popup.OrderPopup;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * Description:第二级分类目录
 */
public class GiftCateDetailActivity extends BaseActivity implements View.OnClickListener,
        IXListViewListener, OnSortSelectedListener {

    private String categoryId;
    private int sortType = 0;
    private ImageButton filterButton;
    private OrderPopup sortPopup;
    /**
     * Kept so that the popup reopens with the last choice highlighted.
     */
    private int selectedIndex;
    int pageNo = 1;             //当前页数
    /**
     * A value of 0 makes onLoadMore show the no-more footer instead of requesting another page.
     */
    int pageCount;              //总页数
    List<ListEntity> dataList;  //数据数组
    PullRefreshListView listView;            //ListView
    PairedGoodsAdapter listAdapter; //Adapter
    /**
     * Shared by the first load, refresh and load-more, so one callback receives every page result.
     */
    private ResponseCallback listCallback = new GiftCateDetailResponseListener(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_gift_category_detail;
    }

    @Override
    protected void initUI() {
        categoryId = getIntent().getStringExtra("id");
        setNavTitle(getIntent().getStringExtra("title"));
        initListView();
        // Runs after initListView, which has also set up the filter button.
        loadFirstPage();
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    /**
     * 刷新
     */
    final void loadFirstPage() {
        showProgressBar(true);
        // Reset to 1 so that a sort change or reload starts over instead of continuing the old
        // paging.
        pageNo = 1;
        ApiRequests.loadChoiceListByType(this, categoryId, String.valueOf(sortType),pageNo,listCallback);
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        listView = (PullRefreshListView) findViewById(R.id.grid_view_recommend);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        setPRListViewAutoLoadMore(listView, 3);
        initFilterButton();
    }

    /**
     * 初始化filter button
     */
    private void initFilterButton() {
        filterButton = getOtherImageButton();
        filterButton.setImageResource(R.drawable.ic_filter_normal);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(this);
    }

    /**
     * 刷新停止
     */
    final void stopRefresh(){
        // Does nothing while listAdapter is null, so calls made before an adapter exists are
        // ignored.
        if(listAdapter!=null){
            listAdapter.setRefreshing(false);
            listView.stopRefresh();
        }
    }

    final void stopLoadMore(){
        if (listAdapter != null && listView != null) {
            listAdapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    /**
     * 没有网络状态
     */
    final void showNetworkError(){
        ToastUtil.show( R.string.net_error);
        showProgressBar(false);
        showNoWifi(true);
        // A fresh retry listener is installed on each error.
        setOnBtnReloadClickListener(new GiftCateDetailRetryListener(this));
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh is already running, so repeated pulls don't send duplicate
        // page-1 requests.
        if (listAdapter != null && !listAdapter.isRefreshing()) {
            pageNo=1;
            listAdapter.setRefreshing(true);
            ApiRequests.loadChoiceListByType(this,categoryId,String.valueOf(sortType),pageNo,this.listCallback);
        }
    }
    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        if (listAdapter != null && !listAdapter.isLoadMore()) {
            listAdapter.setLoadMore(true);
            // With pageCount 0, the footer shows the no-more text and the load-more flag stays
            // set. With pageCount 5 and pageNo 1, pageNo becomes 2 and page 2 is requested.
            if (pageCount == 0) {
                listView.setFootNoMore4Text("暂无更多内容",null,true);
            } else {
                pageNo++;
                ApiRequests.loadChoiceListByType(this, categoryId, String.valueOf(sortType), pageNo, this.listCallback);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_other:
                // The popup is built on the first tap and reused after that.
                if (sortPopup == null) {
                    sortPopup = new OrderPopup(this,
                            filterButton, this.getWindowManager());
                    sortPopup.setOnSortSelectedListener(this);
                }
                sortPopup.show();
                // The highlight is restored after show.
                sortPopup.setSelectedIndex(selectedIndex);
                break;
        }
    }

    /**
     * 选择完成后筛选
     * @param index
     */
    @Override
    public void onSortSelected(int index) {
        selectedIndex = index;
        // The popup index doubles as the sort type, so index 2 is sent as "2".
        sortType = index;
        loadFirstPage();
        // The reload is started before the popup is dismissed.
        sortPopup.dismiss();
    }
}

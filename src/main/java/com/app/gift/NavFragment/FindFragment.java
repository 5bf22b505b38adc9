/*
 * Discovery list screen: a pull-to-refresh list that pages through results from
 * ApiRequests.loadNiceFind. initView sets up the list and asks for page 1. Pull refresh resets
 * page to 1, and load more increments it, with the adapter's isLoadMore flag marking a load in
 * flight. Replies go to FindDataCallback, while showCachedGoods rebuilds the list from goods data
 * saved through DBHelper or offers a retry when none is saved. page, nextPage, goodsList, adapter
 * and listView are package-visible, so code in this package can read and change them.
 */
package com.app.gift.NavFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.R;
import com.app.gift.Adapter.GoodsAdapter;
import com.app.gift.Entity.FindGoodsData;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.ToastUtil;

import java.util.List;

/**
 * @description 发现模块，发现新奇特
 */
public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullRefreshListView.IXListViewListener{

    PullRefreshListView listView;
    GoodsAdapter adapter;
    /**
     * page is the page last asked for; nextPage holds the server's nextpage value, and onLoadMore
     * treats 0 as no further page.
     */
    int page, nextPage;
    List<FindGoodsData.DataEntity.ListEntity> goodsList;
    /**
     * One callback instance is shared by every request this fragment makes.
     */
    private ResponseCallback callback = new FindDataCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListView();
        loadFirstPage();
    }

    private void initListView() {
        listView = (PullRefreshListView) findViewById(R.id.find_fg_lv);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        // Threshold 1: a load more starts when the last row becomes visible.
        setLoadMoreListener(listView, 1);
    }

    /**
     * 显示空状态并请求第一页数据
     */
    final void loadFirstPage() {
        // The empty view stays shown until something calls showEmpty(false), as showCachedGoods
        // does.
        showEmpty(true);
        page=1;
        ApiRequests.loadNiceFind(getActivity(), page, callback);
    }

    /**
     * 读取本地保存的发现数据并显示，没有数据时显示重试布局
     */
    final void showCachedGoods() {
        FindGoodsData data = DBHelper.getInstance(getActivity()).getFindGoodsData();
        // A null result means nothing is saved, so the loading view becomes a retry prompt whose
        // click goes to FindRefreshClickListener.
        if (data == null) {
            stopLoadingMore();
            showEmpty(false);
            showLoading(true);
            setRetryListener(new FindRefreshClickListener(this));
        } else {
            switch (data.getStatus()) {
                case 100:
                    if (page == 1) {
                        goodsList = data.getData().getList();
                        nextPage = data.getData().getNextpage();
                        if (goodsList.size() > 0) {
                            adapter = new GoodsAdapter(getActivity(), goodsList);
                            listView.setAdapter(adapter);
                            showEmpty(false);
                            listView.stopRefresh();
                        }else{
                            showEmpty(false);
                        }
                    } else {
                        // On a later page the saved data is not appended. page is stepped back so
                        // the next load more asks for the same page again, and the footer stops.
                        if (adapter.isLoadMore()) {
                            page--;
                            stopLoadingMore();
                        }
                    }
                    break;
                default:
                    ToastUtil.show(data.getMsg());
                    break;
            }
        }
    }

    final void stopLoadingMore() {
        // Does nothing until both the list and the adapter exist, so it can be called before the
        // first page has loaded.
        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            listView.stopLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Ignored until a first page has built the adapter, so no refresh request is sent before
        // then. setLoadMore(true) also blocks onLoadMore until stopLoadingMore clears it.
        if (adapter != null && listView != null) {
            adapter.setLoadMore(true);
            page = 1;
            ApiRequests.loadNiceFind(getActivity(), page, callback);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // isLoadMore works as an in-flight flag, so a second call during a load is ignored.
        // stopLoadingMore clears it. Nothing to add to before a first page has produced a list.
        if(adapter != null && !adapter.isLoadMore()){
        adapter.setLoadMore(true);
        // 0 means the last reply had no further page: the footer shows the no-more text, and
        // isLoadMore stays true, so later onLoadMore calls return at once.
        if (nextPage == 0) {
            listView.setFootNoMore4Text("暂无更多内容",null,true);
            return;
        } else {
            // Example: after page 1 with nextPage 2, page becomes 2 and page 2 is requested.
            page++;
            ApiRequests.loadNiceFind(getActivity(), page, callback);
        }}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}

/*
 * Shows the home list: a pull-to-refresh list with a HomeView header above rows built from
 * IndexData. On bind it shows the IndexData cached by DBHelper as page 1, or a retry action when
 * nothing is cached. onRefresh and onLoadMore request pages through ApiRequests.loadIndexList with
 * the one ChoiceCallback field. The loading flag and the adapter's load-more flag keep requests
 * from overlapping, and stopRefresh and stopLoadMore clear them.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.ShowtimeListAdapter;
import com.app.gift.Entity.IndexData;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.home.HomeView;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener, PullRefreshListView.IXListViewListener {

    PullRefreshListView listView;
    HomeView headerView;
    /**
     * nextPage comes from the latest IndexData, and 0 means no further page. pageNumber is the
     * page last requested, and 1 means the data replaces the list.
     */
    int nextPage, pageNumber;
    /**
     * True from a request in onRefresh until stopRefresh. While it is set, neither onRefresh nor
     * onLoadMore sends a request.
     */
    boolean loading = false;
    ShowtimeListAdapter adapter;
    /**
     * One entry per list row, where each inner list is one showdata group. Later pages are
     * appended here and the adapter notified.
     */
    List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> dataList;
    private boolean loadingMore = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice;
    }

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {

        Logger.d(tag, "iniUI--ChoiceFragment");
        initListView(view);
        initHintView();
        initListListeners();
    }

    private void initListView(View view) {

        listView = (PullRefreshListView) view.findViewById(R.id.choiceView);
        headerView = new HomeView(getActivity());
        // The header is added here, before showStoredData sets the first adapter, since
        // bindContent calls initListView before initHintView.
        listView.addHeaderView(headerView.getRootView());
    }

    private void initListListeners() {

        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        bindScrollListener(listView, 3);
    }

    private void initHintView() {

        setHintBackgroundColor(getActivity().getResources().getColor(R.color.white));
        // Set before showStoredData so the stored data is handled as a first page.
        pageNumber = 1;
        showStoredData();
    }

    private void showStoredData() {

        IndexData data = DBHelper.getInstance(getActivity()).getIndexData();
        // Nothing is cached, so a retry action is shown and adapter stays null. onRefresh and
        // onLoadMore then do nothing until an adapter is set.
        if (data == null) {

            Logger.d(tag, "indexData为空");
            setHintVisible(false);
            setActionVisible(true);
            setActionListener(new ChoiceFragmentClickListener(ChoiceFragment.this));
            return;
        }
        // Only status 100 is taken as data; any other status shows the server message.
        switch (data.getStatus()) {

            case 100:

                IndexData.DataEntity data1 = null;
                //更新分页
                nextPage = data.getData().getNextpage();
                // Page 1 replaces everything: the header is refreshed, the data is written back to
                // the "index" cache and a new adapter is built.
                if (pageNumber == 1) {

                    //更新数据
                    headerView.refresh(data);

                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    DBHelper.getInstance(getActivity()).saveJson("index", json);

                    data1 = data.getData();
                    dataList = buildShowList(data1);

                    // Both branches set an adapter on the list, but only the non-empty one keeps
                    // it in the adapter field and switches the hint background.
                    if (dataList.size() > 0) {

                        adapter = new ShowtimeListAdapter(getActivity(), dataList, data1.getMaintime());
                        listView.setAdapter(adapter);
                        setHintVisible(false);
                        setHintBackgroundColor(getActivity().getResources().getColor(R.color.background));
                        //Adapter.setLoadMore设置为false,以及listView.stopRefresh()
                        stopRefresh();
                    } else {

                        setHintVisible(false);
                        listView.setAdapter(new ShowtimeListAdapter(getActivity(), dataList, data1.getMaintime()));
                        stopRefresh();
                    }
                } else {

                    // A later page is appended only while the adapter's load-more flag is set, as
                    // onLoadMore sets it before its request. Otherwise the data is dropped.
                    if (adapter.isLoadMore()) {

                        List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> list = buildShowList(data.getData());
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        stopLoadMore();
                    }
                }
                break;

            default:
                ToastUtil.show(data.getMsg());
                setHintVisible(false);
                break;
        }
    }

    /**
     * Flattens the data into rows: each ListEntity's showdata groups are added in order, and the
     * first item of each group is stamped with that entity's showtime as a string. Example:
     * entities with showtime 20 (two groups) and 21 (one group) give three rows whose first items
     * read "20", "20", "21". Each group must hold at least one item, since get(0) throws on an
     * empty one. The items are changed in place.
     */
    List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> buildShowList(IndexData.DataEntity data) {

        long time1 = System.currentTimeMillis();

        List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> dataList = new ArrayList<>();
        List<IndexData.DataEntity.ListEntity> dataEntityList = data.getList();
        for (int i = 0; i < dataEntityList.size(); i++) {

            String showtime = String.valueOf(dataEntityList.get(i).getShowtime());
            List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> list = dataEntityList.get(i).getShowdata();
            for (int j = 0; j < list.size(); j++) {

                list.get(j).get(0).setShowtime(showtime);
            }
            dataList.addAll(list);
        }

        long time2 = System.currentTimeMillis();
        Logger.d(tag, "耗时:" + (time2 - time1) + "data:" + dataList.size());

        return dataList;
    }

    /**
     * ListView 刷新后的回调 恢复LoadMore状态
     */
    final void stopRefresh() {

        // The pull has ended, so the next one may send a request. Pairs with onRefresh, which sets
        // the load-more flag before the request; without that flag the pull animation is not
        // stopped.
        loading = false;
        if (adapter != null && adapter.isLoadMore()) {
            adapter.setLoadMore(false);
            listView.stopRefresh();
        }
    }

    /**
     * ListView 加载更多后的回调 恢复LoadMore状态
     */
    final void stopLoadMore() {

        if (adapter != null && listView != null) {
            adapter.setLoadMore(false);
            loadingMore = false;
            listView.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {

        if (adapter != null && listView != null) {

            // A pull while loading is set is ignored. Setting the adapter's load-more flag also
            // makes onLoadMore return until stopRefresh clears it, and pageNumber goes back to 1.
            if (!loading) {

                adapter.setLoadMore(true);
                loading = true;
                pageNumber = 1;
                Logger.d(tag, "onRefresh");
                ApiRequests.loadIndexList(getActivity(), pageNumber, callback);
            }
        }
    }


    @Override
    public void onLoadMore() {
        if (adapter == null || adapter.isLoadMore())
            return;

        if (!loading) {

            adapter.setLoadMore(true);

            // nextPage 0 shows the no-more footer and sends nothing. The load-more flag stays set,
            // so further onLoadMore calls return until stopRefresh or stopLoadMore clears it.
            if (nextPage == 0) {
                listView.setFootNoMore4Text("暂无更多内容", null, true);
            } else {
                loadingMore = true;
                pageNumber += 1;
                ApiRequests.loadIndexList(getActivity(), pageNumber, callback);
            }
        }
    }

    /**
     * Built when the fragment is constructed and shared by refresh and load-more requests.
     */
    ResponseCallback callback = new ChoiceCallback(this);

    /**
     * ListView item click
     *
     * @param parent   ListView
     * @param view     item click view
     * @param position adapter position
     * @param id       adapter items id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(tag, "choiceFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(tag, "choiceFragment onResume");
    }

    @Override
    public void onDestroy() {
        Logger.d(tag, "choiceFragment onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.d(tag, "choiceFragment onDestroyView");
        super.onDestroyView();
    }

}

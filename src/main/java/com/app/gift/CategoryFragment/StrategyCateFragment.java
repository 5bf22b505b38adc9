/*
 * Shows the strategy category list, with both pull gestures turned off. bindContent finds the list
 * view and calls loadData, which shows the hint and sends loadRtypeChannel with "1" through a
 * StrategyCateCallback. showLoadError is the failure path and installs a
 * StrategyCateReloadListener as the retry action.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;

import com.app.gift.Adapter.StrategyCateAdapter;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.ToastUtil;

/**
 * desc：攻略分类
 */
public class StrategyCateFragment extends SecondBaseFragment{
    PullRefreshListView listView;

    StrategyCateAdapter adapter;

    private ResponseCallback callback = new StrategyCateCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sutonme;
    }

    @Override
    protected void bindContent(View parent, Bundle savedInstanceState) {
        initListView(parent);
        loadData();
    }

    /**
     * A single request with no page number; the same method serves the first load.
     */
    final void loadData() {
        setHintVisible(true);
        ApiRequests.loadRtypeChannel(getActivity(), "1", callback);
    }

    private void initListView(View parent) {
        listView = (PullRefreshListView)parent.findViewById(R.id.strategyCateListView);
        // With both pulls off, no refresh or load-more listener is set on this list.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    final void showLoadError() {
        ToastUtil.showRes(R.string.network_data_fail_retry);
        setHintVisible(false);
        setActionVisible(true);
        setActionListener(new StrategyCateReloadListener(this));
    }
}

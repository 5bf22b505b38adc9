/*
 * Builds a two-pane category screen: a left category list and a right section list. loadData shows
 * the hint and requests channel list "2" with GiftCateListCallback. showLoadError shows a toast
 * and a retry action backed by GiftCateRetryListener. Scrolling of the right list goes to
 * GiftCateScrollListener, and setSelectedPosition moves the left list's highlight.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.app.gift.Adapter.CategoryAdapter;
import com.app.gift.Adapter.CategorySectionAdapter;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.Logger;
import com.app.gift.util.ToastUtil;

public class GiftCateFragment extends SecondBaseFragment {

    ListView leftListView, rightListView;
    CategoryAdapter leftAdapter;
    CategorySectionAdapter rightAdapter;
    boolean scrolling = false;
    /**
     * Starts at 0, so a request for row 0 changes nothing until another row has been selected.
     */
    private int selectedPosition = 0;
    private boolean locked = false;
    private Handler handler = new Handler();

    @Override
    protected void bindContent(View view, Bundle savedInstanceState) {

        initListView(view);
        loadData();
    }

    final void loadData() {

        setHintVisible(true);
        ApiRequests.loadRtypeChannel(getActivity(), "2", callback);
    }

    private void initListView(View view) {

        leftListView = (ListView) view.findViewById(R.id.categoryListView);
        rightListView = (ListView) view.findViewById(R.id.categorySectionListView);
        // scrollListener is a field initializer, so it is already built when bindContent runs.
        rightListView.setOnScrollListener(scrollListener);
    }

    final void showLoadError() {

        ToastUtil.show(R.string.request_failed);
        setHintVisible(false);
        setActionVisible(true);
        setActionListener(new GiftCateRetryListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_cate;
    }

    AbsListView.OnScrollListener scrollListener = new GiftCateScrollListener(this);

    /**
     * 设置选中的position
     *
     * @param position position
     */
    void setSelectedPosition(int position) {

        // Only a different position reaches leftAdapter, which must then be set. Example: with
        // current 0, position 2 updates the adapter, and a repeated 2 is skipped.
        if (selectedPosition != position) {
            selectedPosition = position;
            leftAdapter.setSelectedPosition(selectedPosition);
            Logger.d(tag, "111111111111111111");
        }
    }

    private ResponseCallback callback = new GiftCateListCallback(this);
}

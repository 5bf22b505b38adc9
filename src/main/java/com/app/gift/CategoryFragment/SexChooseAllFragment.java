/*
 * Shows a list with pull-to-refresh and pull-to-load both turned off, topped by two header views
 * from the group widgets and followed by an adapter. bindContent calls initListView before
 * initHeaders because the headers and adapter attach to the list found there. onPause and onResume
 * only log, tagged with the class name.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.SexChooseAllAdapter;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.home.GroupSelectFragment;
import com.app.gift.home.WomanGroupView;
import com.app.gift.util.Logger;

public class SexChooseAllFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener {

    private PullRefreshListView listView;

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        initListView(contentView);
        initHeaders();
    }

    private void initListView(View contentView) {
        listView = (PullRefreshListView) contentView.findViewById(R.id.listview);
        disablePull();
    }
    private void disablePull() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }
    private void initHeaders() {
        WomanGroupView womanGroupView = new WomanGroupView(getActivity());//小组

        // Each widget gets null data before its view is taken as a header.
        womanGroupView.setData(null);
        GroupSelectFragment groupSelectFragment = new GroupSelectFragment(getActivity());
        groupSelectFragment.setData(null);

        // Headers are added before setAdapter; ListView on older platform versions rejects
        // addHeaderView after an adapter is set. The two headers appear in this order above the
        // adapter rows.
        listView.addHeaderView(womanGroupView.getView());
        listView.addHeaderView(groupSelectFragment.getView());

        // The adapter is built with null for both of its data arguments.
        listView.setAdapter(new SexChooseAllAdapter(getActivity(), null, null));
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(tag, "onResume");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_sex_choose;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

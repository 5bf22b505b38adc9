/*
 * Women's version of the group list: a WomanGroupView header, a SelectTextAdapter built from
 * DBHelper's women's groups, and a click handler that opens GiftScreenActivity2. The click handler
 * fetches the list again, indexes it with the clicked position, and sends the title, id, sex
 * "woman", position and from_more as extras. Unlike the men's version, initList registers this
 * fragment as the list's item click listener.
 */
package com.app.gift.CategoryFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Adapter.SelectTextAdapter;
import com.app.gift.Entity.IndexData.DataEntity.SelectGroupEntity;
import com.app.gift.R;
import com.app.gift.Widget.MyListView;
import com.app.gift.api.DBHelper;
import com.app.gift.home.WomanGroupView;

import java.util.List;

public class SexChooseWomanFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener {

    private MyListView listView;

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        findListView(contentView);
        initList();
    }

    private void initList() {
        WomanGroupView wGroupView = new WomanGroupView(getActivity());
        wGroupView.setData(null);
        // The header widget gets null data and its empty view is hidden before the view is used as
        // a header.
        wGroupView.hideEmptyView();
        List<SelectGroupEntity> womanGroups = DBHelper.getInstance(getActivity()).getSelectWomanGroups();
        listView.addHeaderView(wGroupView.getView());
        // The fetched list is emptied before it reaches the adapter, so the adapter starts with no
        // rows of its own.
        womanGroups.clear();
        listView.setAdapter(new SelectTextAdapter(getActivity(), womanGroups));
        // This fragment is its own click listener and is registered after the adapter is set.
        listView.setOnItemClickListener(this);
    }

    private void findListView(View contentView) {
        listView = (MyListView) contentView.findViewById(R.id.list_woman);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_woman_sex_choose;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), GiftScreenActivity2.class);
        // The groups are read again at click time, and position i indexes them directly.
        List<SelectGroupEntity> womanGroups = DBHelper.getInstance(getActivity()).getSelectWomanGroups();
        String peopleId = womanGroups.get(i).getId();
        intent.putExtra("people", womanGroups.get(i).getTitle());
        intent.putExtra("people_id", peopleId);
        intent.putExtra("sex", "woman");
        intent.putExtra("position", i);
        intent.putExtra("from_more", true);
        startActivity(intent);
    }
}

/*
 * Lists the men's selection groups below a header built from GroupSelectFragment. A click handler
 * opens GiftScreenActivity2 for the chosen group. bindContent finds the list and then builds the
 * header and adapter. The click handler fetches the group list from DBHelper again and indexes it
 * with the clicked position. It passes the title, the id, the sex "man", the position and a
 * from_more flag as intent extras.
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
import com.app.gift.home.GroupSelectFragment;

import java.util.List;

public class SexChooseManFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener {

    private MyListView listView;

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        findListView(contentView);
        initList();
    }
    private void initList() {
        GroupSelectFragment groupSelectFragment = new GroupSelectFragment(getActivity());
        groupSelectFragment.setData(null);
        // The header widget gets null data and has its empty view hidden before its view is added.
        groupSelectFragment.hideEmptyView();
        List<SelectGroupEntity> manGroups = DBHelper.getInstance(getActivity()).getSelectManGroups();
        // The header is added before setAdapter, as ListView requires on older platform versions.
        listView.addHeaderView(groupSelectFragment.getView());
        // The fetched list is emptied before it is handed to SelectTextAdapter, so the adapter
        // starts with no rows of its own.
        manGroups.clear();
        listView.setAdapter(new SelectTextAdapter(getActivity(), manGroups));
    }

    private void findListView(View contentView) {
        listView = (MyListView) contentView.findViewById(R.id.list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_man_sex_choose;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), GiftScreenActivity2.class);
        // The list is read again here rather than kept from initList, and position i is used
        // directly as its index.
        List<SelectGroupEntity> manGroups = DBHelper.getInstance(getActivity()).getSelectManGroups();
        String peopleId = manGroups.get(i).getId();
        intent.putExtra("people", manGroups.get(i).getTitle());
        intent.putExtra("people_id", peopleId);
        intent.putExtra("sex", "man");
        intent.putExtra("position", i);
        // The extras use the keys people, people_id, sex, position and from_more, which the opened
        // activity reads.
        intent.putExtra("from_more", true);
        startActivity(intent);
    }
}

/*
 * Fills a list with the special raider type entries taken from DBHelper's stored index data and
 * registers itself as the item click listener. It inflates the same layout as SexChooseManFragment
 * and finds the list under the same id.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Adapter.SpecialRaiderTypeAdapter;
import com.app.gift.Entity.IndexData.DataEntity.SpecialRaiderTypeEntity;
import com.app.gift.R;
import com.app.gift.Widget.MyListView;
import com.app.gift.api.DBHelper;

import java.util.List;

public class SexSpecialFragment extends SecondBaseFragment implements AdapterView.OnItemClickListener {
    private MyListView listView;

    @Override
    protected void bindContent(View contentView, Bundle savedInstanceState) {
        findListView(contentView);
        initList();
    }

    private void initList() {
        // The getter chain runs during view creation; a null at any step throws
        // NullPointerException before the view is returned.
        List<SpecialRaiderTypeEntity> raiderTypes = DBHelper.getInstance(getActivity()).getIndexData().getData().getSpecial_raidertype();
        listView.setAdapter(new SpecialRaiderTypeAdapter(getActivity(), raiderTypes));
        listView.setOnItemClickListener(this);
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
    }

}

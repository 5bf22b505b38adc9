/*
 * Shows the man groups from DBHelper in a grid and opens GiftScreenActivity2 for the group that is
 * tapped. bindData ignores its argument. onItemClick calls getSelectManGroups again and indexes
 * that result with the tapped position, instead of reading the adapter's list.
 */
package com.app.gift.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Adapter.SelectGroupAdapter2;
import com.app.gift.Entity.IndexData.DataEntity;
import com.app.gift.R;
import com.app.gift.Widget.MyGridView;
import com.app.gift.api.DBHelper;

import java.util.List;

public class GroupSelectFragment extends BaseView implements AdapterView.OnItemClickListener {
    private MyGridView groupGrid;
    private RelativeLayout emptyView;

    public GroupSelectFragment(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.group_select_layout, null);

        groupGrid = (MyGridView) view.findViewById(R.id.group_grid);
        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view2);
        groupGrid.setOnItemClickListener(this);

        return view;
    }

    /**
     * GONE also frees the layout space the empty view took up.
     */
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void bindData(Object data) {
        List<DataEntity.SelectGroupEntity> groups = DBHelper.getInstance(context).getSelectManGroups();
        SelectGroupAdapter2 adapter = new SelectGroupAdapter2(context, groups);
        groupGrid.setAdapter(adapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the group title as people, its id as people_id, the fixed value man as sex, the
        // tapped position, and from_more set to true.
        Intent intent = new Intent(context, GiftScreenActivity2.class);
        List<DataEntity.SelectGroupEntity> groups = DBHelper.getInstance(context).getSelectManGroups();
        String groupId = groups.get(position).getId();
        intent.putExtra("people", groups.get(position).getTitle());
        intent.putExtra("people_id", groupId);
        intent.putExtra("sex", "man");
        intent.putExtra("position", position);
        intent.putExtra("from_more", true);
        context.startActivity(intent);
    }
}

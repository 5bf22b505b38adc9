/*
 * Tab page that shows the woman person groups stored by DBHelper in a grid. It extends the raw
 * BaseView, so whatever is passed to setData is ignored and bindData always reads the stored woman
 * groups. A tap opens GiftScreenActivity2 with the tapped group's title and id, sex "woman", the
 * grid position and a from_more flag set to true.
 */
package com.app.gift.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Adapter.SelectGroupAdapter2;
import com.app.gift.Entity.IndexData;
import com.app.gift.R;
import com.app.gift.Widget.MyGridView;
import com.app.gift.api.DBHelper;

import java.util.List;

public class WomanGroupView extends BaseView implements AdapterView.OnItemClickListener{

    private MyGridView gridView;
    private RelativeLayout emptyView;
    public WomanGroupView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View  view = View.inflate(context, R.layout.layout_tab_groupview, null);
        gridView = (MyGridView) view.findViewById(R.id.grid_select_group);
        emptyView = (RelativeLayout) view.findViewById(R.id.layout_server_error);
        gridView.setOnItemClickListener(this);
        return view;
    }
    public void hideEmptyView(){
        // GONE removes the error layout from the layout as well as hiding it.
        emptyView.setVisibility(View.GONE);
    }
    @Override
    protected void bindData(Object data) {
        List<IndexData.DataEntity.SelectGroupEntity>womanGroups = DBHelper.getInstance(context).getSelectWomanGroups();
        gridView.setAdapter(new SelectGroupAdapter2(context, womanGroups));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, GiftScreenActivity2.class);
        // The list is read again on each tap, so position must still be valid in the currently
        // stored list, which can differ from the one given to the adapter if storage changed after
        // binding.
        List<IndexData.DataEntity.SelectGroupEntity>womanGroups = DBHelper.getInstance(context).getSelectWomanGroups();
        String people_id = womanGroups.get(position).getId();
        intent.putExtra("people", womanGroups.get(position).getTitle());
        intent.putExtra("people_id", people_id);
        intent.putExtra("sex", "woman");
        intent.putExtra("position", position);
        intent.putExtra("from_more", true);
        context.startActivity(intent);
    }
}

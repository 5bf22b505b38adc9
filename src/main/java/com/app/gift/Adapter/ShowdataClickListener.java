/*
 * Handles a tap on a category grid cell. It reads the tapped sub-item's title and id from the
 * section's showdata list, fires a goods-list request through ApiRequests with that id, and starts
 * GiftCateDetailActivity with the title and id as extras "title" and "id". The grid position
 * indexes the list directly because ShowdataAdapter shows the same list in the same order.
 */
package com.app.gift.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.GiftCateDetailActivity;
import com.app.gift.Entity.GiftCateInfo;
import com.app.gift.api.ApiRequests;

import java.util.List;

class ShowdataClickListener implements AdapterView.OnItemClickListener {
    final CategorySectionAdapter adapter;
    final List showdata;

    ShowdataClickListener(CategorySectionAdapter adapter, List showdata) {
        this.adapter = adapter;
        this.showdata = showdata;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = ((GiftCateInfo.DataEntity.ListEntity.ShowdataEntity) showdata.get(position)).getTitle();
        String cateid = ((GiftCateInfo.DataEntity.ListEntity.ShowdataEntity) showdata.get(position)).getId();

        Intent intent = new Intent(adapter.context, GiftCateDetailActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("id", cateid);

        ApiRequests.loadGoodsIndexList(adapter.context, cateid, "2", null);
        adapter.context.startActivity(intent);

    }
}

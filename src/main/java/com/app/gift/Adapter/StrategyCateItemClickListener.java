/*
 * Handles taps in a category's grid by opening StrategyCateDetailActivity for the tapped entry. It
 * reads the entry's title and id and puts them in the intent as the title and id extras. It then
 * calls ApiRequests.loadGoodsIndexList with the id, "1" and null, and only after that starts the
 * activity from the adapter's context.
 */
package com.app.gift.Adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.gift.Activity.StrategyCateDetailActivity;
import com.app.gift.Entity.StrategyCateInfo;
import com.app.gift.api.ApiRequests;

import java.util.List;

class StrategyCateItemClickListener implements AdapterView.OnItemClickListener {
    final StrategyCateAdapter owner;
    final List items;

    StrategyCateItemClickListener(StrategyCateAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = ((StrategyCateInfo.DataEntity.ListEntity.ShowdataEntity)items.get(position)).getTitle();
        String cateId = ((StrategyCateInfo.DataEntity.ListEntity.ShowdataEntity)items.get(position)).getId();
        Intent intent = new Intent(owner.context, StrategyCateDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", cateId );
        ApiRequests.loadGoodsIndexList(owner.context, cateId,"1",null);
        owner.context.startActivity(intent);
    }
}

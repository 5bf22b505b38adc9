/*
 * On a tap, hides the row's single badge, marks the strategy's id as shown through DBHelper, then
 * opens StrategyDetailActivity with the strategy's title, go URL and id.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Entity.IndexData;
import com.app.gift.api.DBHelper;

/**
 * StrategyClickListener - 打开攻略详情的点击监听
 */
class StrategyClickListener implements View.OnClickListener {
    final ShowtimeListAdapter adapter;
    final IndexGridHolder holder;
    final IndexData.DataEntity.ListEntity.ShowdataEntity entity;

    StrategyClickListener(ShowtimeListAdapter adapter, IndexGridHolder holder, IndexData.DataEntity.ListEntity.ShowdataEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The badge is hidden on the held view directly, so the row changes without waiting for a
        // rebind.
        holder.singleBadge.setVisibility(View.INVISIBLE);

        // The id is recorded through DBHelper before the activity starts.
        DBHelper.getInstance(adapter.context).setShowed(entity.getId());

        String title = entity.getTitle();
        String url = entity.getGo_url();
        String id = entity.getId();

        StrategyDetailActivity.launch(adapter.context, title, url, id);
    }
}

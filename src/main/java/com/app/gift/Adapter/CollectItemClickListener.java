/*
 * Click handler that opens the strategy detail page for one favourite entry, passing the adapter's
 * context, an empty string and the entry's go_url to StrategyDetailActivity.launchFromUrl.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Entity.CollectData;

class CollectItemClickListener implements View.OnClickListener {
    final CollectAdapter owner;
    final CollectData.DataEntity.ListEntity entity;

    CollectItemClickListener(CollectAdapter owner, CollectData.DataEntity.ListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        StrategyDetailActivity.launchFromUrl(owner.context, "", entity.getGo_url());
    }
}

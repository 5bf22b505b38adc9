/*
 * Opens StrategyDetailActivity.launchFromUrl at the target URL of the item at the captured
 * position, passing an empty string as the second argument. StrategyCollectAdapter attaches it
 * when the item has a title.
 */
package com.app.gift.Adapter;

import android.view.View;

import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.util.Logger;

/**
 * StrategyTitleClickListener - 攻略图片点击监听（有标题时）
 */
class StrategyTitleClickListener implements View.OnClickListener {
    final StrategyCollectAdapter adapter;
    final int position;

    StrategyTitleClickListener(StrategyCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.d(adapter.tag, "position:" + position);

        // Items is read at click time, so the current item at that index is used, and an index
        // past the end throws.
        String target_url = adapter.items.get(position).getTarget_url();

        Logger.d(adapter.tag, "target_url:" + target_url);

        StrategyDetailActivity.launchFromUrl(adapter.context, "", target_url);
    }
}

/*
 * Lists collected strategies one to a row, each with an icon, a title and a favorite toggle.
 * getView binds each row from items, sets the favorite icon from the strategy ids stored through
 * DBHelper, and records in emptyFlags whether the title was null. A tap on the favorite icon calls
 * removeFromCollect or addToCollect, which show the progress bar and send a delete or add request
 * with type "2", handing the reply to StrategyRemoveCallback or StrategyAddCallback. Tapping the
 * icon opens StrategyDetailActivity at the item's target URL.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Activity.BaseActivity;
import com.app.gift.Entity.CollectData;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class StrategyCollectAdapter extends BaseListAdapter<CollectData.DataEntity.ListEntity> {

    private PullRefreshListView listView;

    boolean firstItemVisible = true;
    /**
     * Set by removeFromCollect to the position whose removal was requested.
     */
    private int selectedPosition; // 用于记录用户点击的position

    /**
     * Keyed by position; true when that item's title was null at its last bind.
     */
    HashMap<Integer, Boolean> emptyFlags = new HashMap<Integer, Boolean>();

    public StrategyCollectAdapter(Context context, List<CollectData.DataEntity.ListEntity> entities, PullRefreshListView listView) {
        super(context, entities);
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StrategyCollectViewHolder holder;
        // For a new row view, look up its views once and keep the holder on the tag for recycled
        // rows.
        if (convertView == null) {
            holder = new StrategyCollectViewHolder(this);
            convertView = View.inflate(context, com.app.gift.R.layout.item_strategy_collect, null);
            holder.iconView = (ImageView) convertView.findViewById(com.app.gift.R.id.strategy_icon);
            holder.titleView = (TextView) convertView.findViewById(com.app.gift.R.id.strategy_title);
            holder.arrowView = (ImageView) convertView.findViewById(com.app.gift.R.id.strategy_arrow);
            convertView.setTag(holder);
        } else {
            holder = (StrategyCollectViewHolder) convertView.getTag();
        }

        final CollectData.DataEntity.ListEntity entity;
        entity = getItem(position);

        ImageLoader.getInstance().displayIcon(entity.getPic_url(), holder.iconView, 0);
        holder.titleView.setText(entity.getTitle());

        boolean isCollect = DBHelper.getInstance(context).isStrategyCollected(items.get(position).getId());

        // The favorite icon reflects the locally stored ids, so it only changes after a callback
        // updates them and the list is redrawn.
        if (isCollect) {
            holder.arrowView.setImageResource(com.app.gift.R.drawable.favorite_pressed);
        } else {
            holder.arrowView.setImageResource(com.app.gift.R.drawable.favorite_normal);
        }

        // A null title swaps the icon for gift_item_invalid and attaches
        // StrategyImageClickListener instead of StrategyTitleClickListener; both open the item's
        // target URL.
        if (entity.getTitle() == null) {
            holder.iconView.setImageResource(com.app.gift.R.drawable.gift_item_invalid);

            emptyFlags.put(position, true);

            holder.iconView.setOnClickListener(new StrategyImageClickListener(this, position));
        } else {
            emptyFlags.put(position, false);

            holder.iconView.setOnClickListener(new StrategyTitleClickListener(this, position));
        }

        // The listener checks the stored ids again at click time rather than reusing isCollect.
        holder.arrowView.setOnClickListener(new StrategyFavoriteClickListener(this, position));

        return convertView;
    }

    void removeFromCollect(int position) {
        this.selectedPosition = position;

        // The context must be a BaseActivity to show the progress bar, or this cast throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        activity.showProgressBar(true);

        // The callback gets the adapter, the activity and the position so it can act on this item
        // when the reply arrives.
        ApiRequests.deleteCollection(context, items.get(position).getId(), "2", new StrategyRemoveCallback(this, activity, position));
    }

    void addToCollect(final int position) {
        BaseActivity activity = (BaseActivity) context;
        activity.showProgressBar(true);

        // "2" is the type argument used for strategies, where gift requests pass "1".
        ApiRequests.addCollection(context, items.get(position).getId(), "2", new StrategyAddCallback(this, activity, position));
    }

}

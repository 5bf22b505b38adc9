/*
 * Binds favourite-list entries to rows of the findprice_item layout, each showing a cover image
 * and a title; tapping the image opens the entry's detail page through a CollectItemClickListener.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.CollectData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.Logger;

import java.util.List;

/**
 *
 * 类描述: 收藏页面列表适配
 *
 */
public class CollectAdapter extends BaseListAdapter<CollectData.DataEntity.ListEntity> {

    public CollectAdapter(Context context, List<CollectData.DataEntity.ListEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.log(tag, "SearchStrategyAdapter getView");
        CollectViewHolder holder = null;
        // Views are inflated and looked up only for a fresh row; a recycled row brings its
        // CollectViewHolder back through the tag.
        if (convertView == null){
            holder = new CollectViewHolder(this);
            convertView = View.inflate(context, R.layout.findprice_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else {
            holder = (CollectViewHolder)convertView.getTag();
        }
        CollectData.DataEntity.ListEntity entity = getItem(position);
        ImageLoader.getInstance().displayCoverImage(entity.getPic_url(), holder.imageView, 0);
        holder.titleView.setText(entity.getTitle());
        // The listener is replaced on every bind, so a recycled row's image opens the entry it now
        // shows rather than the one it held before.
        holder.imageView.setOnClickListener(new CollectItemClickListener(this, entity));
        return convertView;
    }
}

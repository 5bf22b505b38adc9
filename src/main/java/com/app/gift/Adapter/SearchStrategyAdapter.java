/*
 * Binds strategy search results to rows of the delicacy_item layout, each showing a cover image
 * and a title taken from the entry at that position. A fresh row is inflated and its two views are
 * cached in a SearchStrategyViewHolder set as the view's tag. A recycled row gets its holder back
 * from the tag, so only the content is rebound. No click handling is attached here.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.SearchStrategyData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;

import java.util.List;

/**
 *
 * 类描述: 搜索页攻略列表适配器
 *
 */
public class SearchStrategyAdapter extends BaseListAdapter<SearchStrategyData.DataEntity.ListEntity> {

    public SearchStrategyAdapter(Context context, List<SearchStrategyData.DataEntity.ListEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchStrategyViewHolder holder = null;
        if (convertView == null){
            holder = new SearchStrategyViewHolder(this);
            convertView = View.inflate(context, R.layout.delicacy_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }else {
            holder = (SearchStrategyViewHolder)convertView.getTag();
        }
        SearchStrategyData.DataEntity.ListEntity entity = getItem(position);
        ImageLoader.getInstance().displayCoverImage(entity.getPic_url(), holder.imageView, 0);
        holder.titleView.setText(entity.getTitle());
        return convertView;
    }
}

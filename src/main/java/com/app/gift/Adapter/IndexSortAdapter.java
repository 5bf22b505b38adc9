/*
 * Binds each category-sort entry to a row of the strategy list layout, showing its picture through
 * ImageLoader's list image method and its title. Recycled rows are reused through an
 * IndexSortViewHolder kept in the view tag, so view lookups happen only when a row is first
 * inflated.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.IndexSortData;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;

import java.util.List;

public class IndexSortAdapter extends BaseListAdapter<IndexSortData.DataEntity.ListEntity> {

    public IndexSortAdapter(Context context, List<IndexSortData.DataEntity.ListEntity> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        IndexSortViewHolder holder = null;
        if (convertView == null) {
            holder = new IndexSortViewHolder(this);
            convertView = View.inflate(this.context, R.layout.item_listview_strategy, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            // The cast needs recycled views to come from this adapter, since other adapters
            // inflate the same layout with their own holder types.
            holder = (IndexSortViewHolder) convertView.getTag();
        }
        IndexSortData.DataEntity.ListEntity rows = getItem(position);
        ImageLoader.getInstance().displayListImage(rows.getPic_url(), holder.picture, 0);
        
        
        holder.title.setText(rows.getTitle());
        return convertView;
    }

}

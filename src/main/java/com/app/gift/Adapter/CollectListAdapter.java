/*
 * Binds each saved-item entry to a row of the strategy list layout, showing its picture through
 * ImageLoader's list image method and its title. Rows reuse recycled views through a
 * CollectListViewHolder kept as the view tag, so inflating and view lookups happen only when a row
 * is first created.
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

public class CollectListAdapter extends BaseListAdapter<CollectData.DataEntity.ListEntity> {

    public CollectListAdapter(Context context, List<CollectData.DataEntity.ListEntity> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Logger.log(this.tag, "SearchStrategyAdapter getView");
        CollectListViewHolder holder = null;
        if (convertView == null) {
            holder = new CollectListViewHolder(this);
            convertView = View.inflate(this.context, R.layout.item_listview_strategy, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            // A recycled view must carry a CollectListViewHolder tag, so it must come from this
            // adapter and not another one using the same layout.
            holder = (CollectListViewHolder) convertView.getTag();
        }
        // getItem reads from the list given to the constructor, so the position must lie within
        // that list.
        CollectData.DataEntity.ListEntity  rows = getItem(position);
     
        ImageLoader.getInstance().
        displayListImage(rows.getPic_url(), holder.picture, 0);
        
        // The title is set on every bind, recycled or new, so a reused row never keeps the
        // previous entry's text.
        holder.title.setText(rows.getTitle());
       
       
        return convertView;
    }

}

/*
 * Fills the grid inside a category section with the section's sub-items, one image and title per
 * cell. CategorySectionAdapter creates a new instance over each section's showdata list on every
 * bind. Taps are handled by the grid's ShowdataClickListener, not here.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Entity.GiftCateInfo;
import com.app.gift.R;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.Logger;

import java.util.List;

/**
 * 分类子项网格适配器
 */
public class ShowdataAdapter extends BaseListAdapter<GiftCateInfo.DataEntity.ListEntity.ShowdataEntity> {

    public ShowdataAdapter(Context context, List<GiftCateInfo.DataEntity.ListEntity.ShowdataEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowdataViewHolder holder;
        // Logs every cell bind position, which shows how often the grid asks for cells.
        Logger.log(tag, "测试getview:position:" + position);
        // On recycled cells the holder is reused, and both image and title are rewritten, so no
        // earlier cell's content remains.
        if (convertView == null) {
            holder = new ShowdataViewHolder(this);
            convertView = View.inflate(context, R.layout.item_show_data, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_show_data_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_show_data_title);
            convertView.setTag(holder);
        } else
            holder = (ShowdataViewHolder) convertView.getTag();

        //图片

        ImageLoader.getInstance().displayImage(items.get(position).getPic_url(), holder.imageView,0);

        //商品名称
        holder.titleView.setText(items.get(position).getTitle());

        return convertView;
    }
}

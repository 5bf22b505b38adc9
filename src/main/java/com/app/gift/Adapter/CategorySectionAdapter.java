/*
 * Shows each category as a section made of a title and a non-scrolling grid of its sub-items. Each
 * bind builds a new ShowdataAdapter over the row's showdata list and a ShowdataClickListener over
 * that same list. Because both share one list, the grid position of a tap indexes straight into
 * it.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.GiftCateInfo;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;

import java.util.List;

/**
 * 分类出商品列表显示适配器,展示较大标题和子项标题
 */
public class CategorySectionAdapter extends BaseListAdapter<GiftCateInfo.DataEntity.ListEntity> {

    public CategorySectionAdapter(Context context, List<GiftCateInfo.DataEntity.ListEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategorySectionViewHolder holder;
        if (convertView == null) {
            holder = new CategorySectionViewHolder(this);
            convertView = View.inflate(context, R.layout.item_category_section, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_category_title);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.item_category_grid);
            convertView.setTag(holder);
        } else
            holder = (CategorySectionViewHolder) convertView.getTag();

        //标题
        holder.titleView.setText(items.get(position).getTitle());

        List<GiftCateInfo.DataEntity.ListEntity.ShowdataEntity> showdata = items.get(position).getShowdata();
        // The grid adapter and its click listener are rebuilt on every bind, so a recycled row
        // never shows or opens the previous section's sub-items.
        ShowdataAdapter  showdataAdapter = new ShowdataAdapter(context, showdata);

        holder.gridView.setAdapter(   showdataAdapter);
        holder.gridView.setOnItemClickListener(new ShowdataClickListener(this, showdata));


        return convertView;
    }
}

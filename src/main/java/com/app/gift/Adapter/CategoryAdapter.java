/*
 * Renders a single column of category titles and highlights the row at selectedPosition. A tap on
 * a title reaches the registered OnCategorySelectListener through CategoryClickListener with that
 * row's position. The adapter never moves the highlight on a tap; it changes only when
 * setSelectedPosition is called.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.GiftCateInfo;
import com.app.gift.R;

import java.util.List;

/**
 * 分类单列表
 */
public class CategoryAdapter extends BaseListAdapter<GiftCateInfo.DataEntity.ListEntity> {

    public CategoryAdapter(Context context, List<GiftCateInfo.DataEntity.ListEntity> items) {
        super(context, items);
    }
    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    private int selectedPosition=0;

    public void setOnCategorySelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Package-visible so CategoryClickListener can read it at tap time; while it is null, taps do
     * nothing.
     */
    OnCategorySelectListener selectListener = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = View.inflate(context, R.layout.item_category_title, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_category_title);
            convertView.setTag(holder);
        } else
            holder = (CategoryViewHolder) convertView.getTag();

        holder.titleView.setText(items.get(position).getTitle());

        // Text and background colours are set in both branches because a recycled row may still
        // carry the other state's colours.
        if (selectedPosition == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.view_category_bk_blue));
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#505050"));
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.item_category_bg));
        }

        // A new listener on every bind captures this row's position and replaces the one a
        // recycled view carried.
        holder.titleView.setOnClickListener(new CategoryClickListener(this, position));
        return convertView;
    }
    /**
     * Redraws every row so the old highlight is cleared and the new one drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

/*
 * Drives a single-choice list of age options. Each row shows an AgeEntity title, and the row at
 * selectedPosition gets the selected colour and background while the others get grey text and the
 * plain cell background. Callers move the highlight through setSelectedPosition, which redraws the
 * list.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.IndexData.DataEntity.SelectGroupEntity.AgeEntity;
import com.app.gift.R;
import com.app.gift.util.Logger;

import java.util.List;

public class AgeAdapter extends BaseListAdapter<AgeEntity> {
    public AgeAdapter(final Context context, final List<AgeEntity> list) {
        super(context, list);
    }

    /**
     * Defaults to 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        Logger.log(tag, "getView-----------------");
        AgeViewHolder viewHolder;
        View v = view;
        // Recycled rows carry their AgeViewHolder in the view tag, so the view lookup runs only
        // when a row is first inflated.
        if (v == null) {
            viewHolder = new AgeViewHolder(this);
            v = View.inflate(context, R.layout.item_select_cell, null);
            viewHolder.titleView = (TextView) v.findViewById(R.id.agetitle);
            v.setTag(viewHolder);
        } else {
            viewHolder = (AgeViewHolder) v.getTag();
        }

        // Both branches set the colour and background because a recycled view may still hold the
        // other state.
        if (position == selectedPosition) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.selected_text));
            viewHolder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.cell_selected_bg));
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#505050"));
            viewHolder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cell_bg));
        }

        viewHolder.titleView.setText(items.get(position).getTitle());
        return v;
    }

    //更新Adapter外部调用，改变selectedPosition
    public void setSelectedPosition(final int postion) {
        selectedPosition = postion;
        notifyDataSetChanged();
    }
}

/*
 * Shows album titles in item_special rows and highlights the row at selectedPosition with white
 * text on the lc_red background, while the other rows get grey text on lc.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.SpecialData;
import com.app.gift.R;

import java.util.List;

/**
 *
 * 类描述: 专辑适配器
 *
 */
public class SpecialAdapter extends BaseListAdapter<SpecialData.DataEntity> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public SpecialAdapter(Context context, List<SpecialData.DataEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialViewHolder holder = null;
        if (convertView == null) {
            holder = new SpecialViewHolder(this);
            convertView = View.inflate(context, R.layout.item_special, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.special_title);
            convertView.setTag(holder);
        }else {
            holder = (SpecialViewHolder)convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        // Both branches set the text color and the background, so a recycled row that was
        // highlighted before is reset when it shows another position.
        if (position == selectedPosition) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.lc_red));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#505050"));
            holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.lc));
        }

        return convertView;
    }

    /**
     *
     * 描述：动态设置选择位置
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinding the visible rows moves the highlight: the old row takes the plain branch and
        // the new one takes the highlighted branch.
        this.notifyDataSetChanged();
    }
}

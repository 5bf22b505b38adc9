/*
 * Drives the list of selection groups. Each row shows a SelectGroupEntity title, and the row at
 * selectedPosition gets the selected text colour while the others get dark grey text.
 * setSelectedPosition changes the highlight and redraws.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.IndexData.DataEntity.SelectGroupEntity;
import com.app.gift.R;
import com.app.gift.util.Logger;

import java.util.List;

public class SelectGroupAdapter extends BaseListAdapter<SelectGroupEntity> {
    public SelectGroupAdapter(final Context context, final List<SelectGroupEntity> list) {
        super(context, list);
    }

    /**
     * The field is static, so the selection is shared by every SelectGroupAdapter instance and
     * outlives any one of them. A call on one instance changes the highlight for all of them, but
     * only that instance is notified to redraw.
     */
    public static int selectedPosition = 0;// 选中的位置


    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {

        Logger.log(tag, "get次数:---------------");
        SelectGroupViewHolder viewHolder;
        View v = view;
        // Rows are inflated and tagged with a holder only when no view is recycled.
        if (v == null) {
            viewHolder = new SelectGroupViewHolder(this);
            v = View.inflate(context, R.layout.item_select_group, null);
            viewHolder.titleView = (TextView) v.findViewById(R.id.tv_select);
            v.setTag(viewHolder);
        } else {
            viewHolder = (SelectGroupViewHolder) v.getTag();
        }

        // Only the text colour changes here; unlike the other selection adapters, the background
        // is left alone.
        if (position == selectedPosition) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.selected_text));
        } else {
            viewHolder.titleView.setTextColor(Color.parseColor("#303030"));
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

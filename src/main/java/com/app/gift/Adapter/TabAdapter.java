/*
 * Draws a fixed three-row tab list and highlights the row at selectedIndex. getView gives each
 * position its own label and icon pair. It then applies either the selected style (background
 * #eeeeee, the selected icon, colorPrimary text) or the normal one (#f8f8f8, the normal icon,
 * #303030 text). setSelectedIndex stores the index and redraws, and getSelectedIndex reads it
 * back; getItem returns null, so callers work from positions.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

public class TabAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called. A value
     * outside 0 to 2 highlights no row.
     */
    private int selectedIndex;//当前选中位置
    private Context context;
    private String tag = "DiaglogLeftAdapter";

    public TabAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the three position branches in getView. A position above 2 sets nothing, so a
        // recycled view would show the previous row's text and colors.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder viewHolder;
        Logger.d(tag, "CurrentClickPosition:" + selectedIndex);
        // A new row view is inflated once, and its children are found and kept in a holder stored
        // as the view's tag. Recycled views reuse that holder instead of searching again.
        if (convertView == null) {
            viewHolder = new ItemViewHolder(this);
            convertView = View.inflate(context, R.layout.tab_view_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.tab_bg);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.radio);
            // DensityUtil.dip2px turns 38 dp into pixels for the screen's density.
            viewHolder.layout.setMinimumHeight(DensityUtil.dip2px(context, 38));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // Every branch sets text, background, icon and text color in both states, because a
        // recycled view keeps whatever the last row set.
        if (position == 0) {
            viewHolder.titleView.setText("全部");
            if (selectedIndex == 0) {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#eeeeee"));
                viewHolder.imageView.setImageResource(R.drawable.ic_all_selected);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                viewHolder.imageView.setImageResource(R.drawable.ic_all_normal);
                viewHolder.titleView.setTextColor(Color.parseColor("#303030"));
            }
        } else if (position == 1) {
            viewHolder.titleView.setText("女性");
            if (selectedIndex == 1) {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#eeeeee"));
                viewHolder.imageView.setImageResource(R.drawable.ic_female_selected);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                viewHolder.imageView.setImageResource(R.drawable.ic_female_normal);
                viewHolder.titleView.setTextColor(Color.parseColor("#303030"));
            }
        } else if (position == 2) {
            viewHolder.titleView.setText("男性");
            if (selectedIndex == 2) {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#eeeeee"));
                viewHolder.imageView.setImageResource(R.drawable.ic_male_selected);
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.layout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                viewHolder.imageView.setImageResource(R.drawable.ic_male_normal);
                viewHolder.titleView.setTextColor(Color.parseColor("#303030"));
            }
        }

        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // notifyDataSetChanged makes the list call getView again for visible rows, which moves the
        // highlight.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}

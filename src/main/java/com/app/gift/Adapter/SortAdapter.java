/*
 * Lays out sort choices as equal-width cells of typechoose_item, each showing the choice's title.
 * The width is recomputed on every bind from the screen width and the current item count, so
 * together the cells fill about the screen width.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.SortInfo;
import com.app.gift.R;
import com.app.gift.util.AppInfoUtil;

import java.util.List;

/**
 *
 * 类描述: 排序适配器
 *
 */
public class SortAdapter extends BaseListAdapter<SortInfo> {

    /**
     * Last computed cell width in pixels, shared by every row and overwritten in each getView
     * call.
     */
    private int itemWidth;

    public SortAdapter(Context context, List<SortInfo> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder = null;
        if(convertView == null){
            holder = new SortViewHolder(this);
            convertView = View.inflate(context, R.layout.typechoose_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.type_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.type_text);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        }else{
            holder = (SortViewHolder)convertView.getTag();
        }
        // Integer division: a 1080-pixel screen with 4 choices gives 270 each, and with 7 choices
        // gives 154, leaving 2 pixels over.
        itemWidth =   AppInfoUtil.getScreenWidth(context)/items.size();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.container.setLayoutParams(layoutParams);
        holder.titleView.setText(items.get(position).getTitle());
        return convertView;
    }

}

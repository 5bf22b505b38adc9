/*
 * Binds selection groups to rows of the text_item layout, showing only each group's title. A fresh
 * row is inflated and its TextView is cached in a SelectTextViewHolder kept as the view's tag. A
 * recycled row reuses that holder, and the title is read straight from items by position on every
 * bind.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.IndexData;
import com.app.gift.R;

import java.util.List;

/**
 *
 * 类描述: 选择分组文本适配器
 *
 */
public class SelectTextAdapter extends BaseListAdapter<IndexData.DataEntity.SelectGroupEntity> {

    public SelectTextAdapter(Context context, List<IndexData.DataEntity.SelectGroupEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectTextViewHolder holder = null;
        if (convertView == null){
            holder = new SelectTextViewHolder(this);
            convertView = View.inflate(context, R.layout.text_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }else {
            holder = (SelectTextViewHolder)convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        return convertView;
    }
}

/*
 * Binds strategy-type entries to rows of the text_item layout, showing only each entry's title. A
 * fresh row is inflated and its TextView is cached in a SpecialRaiderTypeViewHolder set as the
 * view's tag. A recycled row reuses that holder, and the title comes straight from items by
 * position on every bind.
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
 * 类描述:攻略类型文本适配器
 *
 */
public class SpecialRaiderTypeAdapter extends BaseListAdapter<IndexData.DataEntity.SpecialRaiderTypeEntity> {
    public SpecialRaiderTypeAdapter(Context context, List<IndexData.DataEntity.SpecialRaiderTypeEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         SpecialRaiderTypeViewHolder holder = null;
        if (convertView == null){
            holder = new SpecialRaiderTypeViewHolder(this);
            convertView = View.inflate(context, R.layout.text_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }else {
            holder = (SpecialRaiderTypeViewHolder)convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        return convertView;
    }
}

/*
 * Shows strategy categories, each row a title above a NoScrollGridView of the category's showdata
 * entries. Every bind builds a new StrategyShowDataAdapter for that row's entries and a new
 * StrategyCateItemClickListener over the same list. As a result, a recycled row's grid always
 * shows and opens the entries of the category it now displays.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.gift.Entity.StrategyCateInfo;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;
import com.app.gift.util.Logger;

import java.util.List;

/**
 *
 * 类描述: 攻略分类页Adapter
 *
 */
public class StrategyCateAdapter extends BaseListAdapter<StrategyCateInfo.DataEntity.ListEntity> {

    public StrategyCateAdapter(Context context, List<StrategyCateInfo.DataEntity.ListEntity> items){
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.log(tag, "getView次数");
        StrategyCateViewHolder holder = null;
        if (convertView == null){
            holder = new StrategyCateViewHolder(this);
            convertView = View.inflate(context,R.layout.strategy_catagory_item,null);
            holder.titleView = (TextView)convertView.findViewById(R.id.text_title);
            holder.gridView = (NoScrollGridView)convertView.findViewById(R.id.grid_list);
            convertView.setTag(holder);
        }else {
            holder = (StrategyCateViewHolder)convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        // The same list object feeds both the grid adapter and the click listener, so a grid
        // position picks the entry the listener opens.
        List<StrategyCateInfo.DataEntity.ListEntity.ShowdataEntity> showdata = items.get(position).getShowdata();
        StrategyShowDataAdapter adapter = new StrategyShowDataAdapter(context,showdata);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new StrategyCateItemClickListener(this, showdata));
        return convertView;
    }
}
